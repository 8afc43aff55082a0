// The stand-in map's view (no real counterpart): draws the GoogleMap's polylines and markers (icon or a
// coloured pin, with the title under it) over a plain background projected from the camera, shows the open
// info window, pans on drag, and reports taps to the map's listeners.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapCanvasView extends View {
    GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int touchSlop;
    private RectF infoWindowRect;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapCanvasView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        map.markers.remove(marker);
        invalidate();
    }

    public void removePolyline(Polyline polyline) {
        map.polylines.remove(polyline);
        invalidate();
    }

    /** Opens the marker's info window, closing any other. */
    public void showInfoWindow(Marker marker) {
        if (map.infoWindowMarker != marker) {
            hideInfoWindow(map.infoWindowMarker);
            map.infoWindowMarker = marker;
        }
        invalidate();
    }

    public void hideInfoWindow(Marker marker) {
        if (marker != null && map.infoWindowMarker == marker) {
            map.infoWindowMarker = null;
            invalidate();
            if (map.onInfoWindowCloseListener != null) {
                map.onInfoWindowCloseListener.onInfoWindowClose(marker);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every map type other than MAP_TYPE_NORMAL gets the same dark background and grid, and
        // the stored map style is never applied; the real map renders different tiles for each
        // type and style.
        boolean imagery = map.mapType != GoogleMap.MAP_TYPE_NORMAL;
        canvas.drawColor(imagery ? Color.rgb(58, 74, 58) : Color.rgb(242, 239, 233));
        drawGrid(canvas, imagery);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : map.polylines) {
            Path path = new Path();
            for (LatLng point : polyline.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.isVisible()) {
                drawMarker(canvas, marker, projection.toScreenLocation(marker.getPosition()), imagery);
            }
        }
        infoWindowRect = null;
        Marker open = map.infoWindowMarker;
        if (open != null && open.isVisible()) {
            drawInfoWindow(canvas, open, projection.toScreenLocation(open.getPosition()));
        }
    }

    /** Light lines on the 256dp tile edges, so panning and zooming show. */
    private void drawGrid(Canvas canvas, boolean imagery) {
        double tile = 256 * dp;
        double offsetX = (map.centerX() - Projection.worldX(map.target.longitude) * map.worldSize()) % tile;
        double offsetY = (map.centerY() - Projection.worldY(map.target.latitude) * map.worldSize()) % tile;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(imagery ? Color.rgb(80, 100, 80) : Color.rgb(220, 216, 208));
        for (double x = offsetX; x < getWidth(); x += tile) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), paint);
        }
        for (double y = offsetY; y < getHeight(); y += tile) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, paint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker, Point p, boolean imagery) {
        BitmapDescriptor icon = marker.getIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
        float half = 8 * dp;
        if (bitmap != null) {
            canvas.save();
            canvas.rotate(marker.getRotation(), p.x, p.y);
            // The icon is centred on the position and rotated about that centre; the real map's
            // default anchor is the bottom centre of the icon.
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, paint);
            canvas.restore();
            half = bitmap.getHeight() / 2f;
        } else {
            paint.setColor(Color.HSVToColor(new float[]{icon == null ? 0f : icon.getHue(), 0.85f, 0.9f}));
            canvas.drawCircle(p.x, p.y, 7 * dp, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 7 * dp, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (marker.getTitle() != null) {
            paint.setColor(imagery ? Color.WHITE : Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(marker.getTitle(), p.x, p.y + half + paint.getTextSize(), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /** The adapter's view, else a white box with the title and snippet, above the marker. */
    private void drawInfoWindow(Canvas canvas, Marker marker, Point p) {
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View content = adapter == null ? null : adapter.getInfoWindow(marker);
        boolean framed = content == null;
        if (content == null && adapter != null) {
            content = adapter.getInfoContents(marker);
        }
        float pad = 8 * dp;
        float width;
        float height;
        List<String> lines = new ArrayList<>();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec((int) (getWidth() * 0.8f), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        } else {
            if (marker.getTitle() == null) return;
            lines.add(marker.getTitle());
            if (marker.getSnippet() != null) lines.add(marker.getSnippet());
            width = 0;
            for (String line : lines) width = Math.max(width, paint.measureText(line));
            height = lines.size() * paint.getTextSize() * 1.3f;
        }
        if (framed) {
            width += 2 * pad;
            height += 2 * pad;
        }
        float left = p.x - width / 2f;
        // The box sits 12dp above the position whatever the icon's height; the real map places it
        // above the icon at the marker's info window anchor.
        float top = p.y - 12 * dp - height;
        infoWindowRect = new RectF(left, top, left + width, top + height);
        if (framed) {
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(infoWindowRect, 4 * dp, 4 * dp, paint);
        }
        float inset = framed ? pad : 0;
        if (content != null) {
            canvas.save();
            canvas.translate(left + inset, top + inset);
            content.draw(canvas);
            canvas.restore();
        } else {
            paint.setColor(Color.BLACK);
            float y = top + pad + paint.getTextSize();
            for (String line : lines) {
                canvas.drawText(line, left + pad, y, paint);
                y += paint.getTextSize() * 1.3f;
            }
        }
    }

    /**
     * Only one-finger panning and taps are handled; there is no pinch, double-tap or fling zoom as
     * on the real map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    Point center = new Point(Math.round(map.centerX() - (event.getX() - lastX)),
                            Math.round(map.centerY() - (event.getY() - lastY)));
                    map.target = map.getProjection().fromScreenLocation(center);
                    lastX = event.getX();
                    lastY = event.getY();
                    map.cameraMoved();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraIdle();
                } else {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Info window first, then the topmost marker under the finger, else the bare map. */
    private void onTap(float x, float y) {
        Marker open = map.infoWindowMarker;
        if (open != null && infoWindowRect != null && infoWindowRect.contains(x, y)) {
            if (map.onInfoWindowClickListener != null) {
                map.onInfoWindowClickListener.onInfoWindowClick(open);
            }
            return;
        }
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(p.x - x, p.y - y) <= 20 * dp) {
                if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
                    // The default: centre on the marker and open its info window.
                    map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return;
            }
        }
        hideInfoWindow(open);
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
