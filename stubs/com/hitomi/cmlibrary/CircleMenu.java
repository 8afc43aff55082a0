// Stand-in for com.hitomi.cmlibrary.CircleMenu (not served on Maven Central): a View drawing a round
// main button and, while open, the sub-menu items on a ring around it. Tapping an item reports its
// index and closes the menu; tapping the main button toggles it.
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> itemColors = new ArrayList<>();
    private final List<Drawable> itemIcons = new ArrayList<>();
    private int mainColor;
    private Drawable openIcon;
    private Drawable closeIcon;
    private boolean open;
    private OnMenuSelectedListener selectedListener;
    private OnMenuStatusChangeListener statusListener;

    public CircleMenu(Context context) {
        super(context);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The main button's colour and its icons while closed and while open. */
    public CircleMenu setMainMenu(int mainMenuColor, int openMenuIcon, int closeMenuIcon) {
        mainColor = mainMenuColor;
        openIcon = getContext().getDrawable(openMenuIcon);
        closeIcon = getContext().getDrawable(closeMenuIcon);
        invalidate();
        return this;
    }

    public CircleMenu addSubMenu(int menuColor, int menuIcon) {
        itemColors.add(menuColor);
        itemIcons.add(getContext().getDrawable(menuIcon));
        invalidate();
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public CircleMenu setOnMenuStatusChangeListener(OnMenuStatusChangeListener listener) {
        statusListener = listener;
        return this;
    }

    public void openMenu() {
        // Opens at once, without the spreading animation of the real CircleMenu.
        open = true;
        invalidate();
        if (statusListener != null) {
            statusListener.onMenuOpened();
        }
    }

    private void closeMenu() {
        open = false;
        invalidate();
        if (statusListener != null) {
            statusListener.onMenuClosed();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float itemRadius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - itemRadius() * 1.1f;
    }

    private float itemX(int index) {
        return getWidth() / 2f + (float) (ringRadius() * Math.cos(itemAngle(index)));
    }

    private float itemY(int index) {
        return getHeight() / 2f + (float) (ringRadius() * Math.sin(itemAngle(index)));
    }

    private double itemAngle(int index) {
        return Math.toRadians(-90 + 360.0 * index / itemColors.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = itemRadius();
        if (open) {
            for (int i = 0; i < itemColors.size(); i++) {
                drawButton(canvas, itemX(i), itemY(i), r, itemColors.get(i), itemIcons.get(i));
            }
        }
        drawButton(canvas, getWidth() / 2f, getHeight() / 2f, r * 1.2f, mainColor, open ? closeIcon : openIcon);
    }

    private void drawButton(Canvas canvas, float x, float y, float r, int color, Drawable icon) {
        paint.setColor(color);
        canvas.drawCircle(x, y, r, paint);
        if (icon != null) {
            int half = Math.round(r * 0.6f);
            icon.setBounds(Math.round(x) - half, Math.round(y) - half, Math.round(x) + half, Math.round(y) + half);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            onTap(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        float r = itemRadius();
        if (Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f) <= r * 1.2f) {
            if (open) {
                closeMenu();
            } else {
                openMenu();
            }
            return;
        }
        if (!open) {
            return;
        }
        for (int i = 0; i < itemColors.size(); i++) {
            if (Math.hypot(x - itemX(i), y - itemY(i)) <= r) {
                if (selectedListener != null) {
                    selectedListener.onMenuSelected(i);
                }
                closeMenu();
                return;
            }
        }
    }
}
