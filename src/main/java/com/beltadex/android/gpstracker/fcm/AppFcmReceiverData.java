/*
 * Firebase messaging service that turns each incoming message carrying a notification part into a
 * local notification, and on a token refresh hands the new token to FcmTokenPresenter. onNewToken
 * builds the Dagger component, injects into this service, attaches it as the presenter's view,
 * reloads user, app state and token data from ReportsConfigStore, and asks for an update only for
 * a user with a non-zero id. showFcmTokenUpdated saves the returned token data and user and
 * detaches, and showMessage also detaches; the other view callbacks have empty bodies.
 */
package com.beltadex.android.gpstracker.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.FOXT_LoginActivity;
import com.beltadex.android.gpstracker.NotificationChannelFactory;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import in.beltadex.beltadex.gpstracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import di.AppComponent;
import di.DaggerFcmTokenComponent;

import modules.PresenterModule;
import modules.ServiceModule;

import org.joda.time.DateTime;

import presenter.FcmTokenPresenter;

import app.view.FcmTokenView;

public class AppFcmReceiverData extends FirebaseMessagingService implements FcmTokenView {
   private String fcmToken;
   public User user;
   public FcmTokenData fcmTokenData;
   public AppStates appStates;
   public Gson gson;
   /**
    * Incremented before each notification is built and passed to setNumber, so the first
    * notification shown by this service instance gets 1.
    */
   private int notificationCount = 0;
   public FcmTokenPresenter presenter;

   @Override
   public void showProgress() {
   }

   @Override
   public void hideProgress() {
   }

   @Override
   public void showMessage2(String tag, String message) {
   }

   @Override
   public void showError(String error) {
   }

   @Override
   public void finishView() {
   }

   @Override
   public void onDataLoaded() {
   }

   @Override
   public void onLogout() {
   }

   @Override
   public void showFcmTokenUpdated(User user, FcmTokenUpdateData fcmTokenUpdateData) {
      // Keeps the token data from the update result in the field and in ReportsConfigStore,
      // together with the user.
      fcmTokenData = fcmTokenUpdateData.getFcmTokenData();
      ReportsConfigStore.saveFcmTokenData(fcmTokenData);
      ReportsConfigStore.saveUser(user);
      // Detaching ends this update round; onNewToken attaches again on the next refresh.
      presenter.detachView();
   }

   public void updateUserStore(AppComponent component, User user) {
      component.userStore().setUser(user);
   }

   @Override
   public void showMessage(String id, String password) {
      presenter.detachView();
   }

   public AppFcmReceiverData() {
   }

   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      super.onMessageReceived(remoteMessage);
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      Map data = remoteMessage.getData();
      Log.d("FROM", String.valueOf(remoteMessage.getFrom()));
      // A data-only message has no notification part and shows nothing.
      if (notification != null) this.showNotification(notification, data);
   }

   /**
    * The channel is chosen in this order: android_channel_id from data, then notification_channel
    * from data. A non-null notification.getSound() overrides both and also selects the raw sound
    * named by its lowercase form. If the channel is still null, the "default" channel with the raw
    * "tracker" sound is used.
    */
   private void showNotification(RemoteMessage.Notification notification, Map data) {
      Bundle bundle = new Bundle();
      // Only the picture entry of the data map travels to the login screen as an extra; it may be
      // null.
      bundle.putString("picture", (String)data.get("picture"));
      Intent intent = new Intent(this, FOXT_LoginActivity.class);
      intent.putExtras(bundle);
      PendingIntent pendingIntent;
      if (Build.VERSION.SDK_INT >= 23) {
         // Request code 0 with the same target makes every message share one PendingIntent, and
         // FLAG_UPDATE_CURRENT swaps in the latest extras, so tapping an older notification
         // delivers the newest picture value.
         pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
         pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      }

      // This ringtone default remains only when the channel comes from the data map and no sound
      // name is given.
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);
      String notificationChannel = data.get("android_channel_id") != null ? (String)data.get("android_channel_id") : (String)data.get("notification_channel");
      if (notification.getSound() != null) {
         // A sound name such as SOS_Alert selects raw/sos_alert as the sound and SOS_Alert, case
         // unchanged, as the channel id.
         defaultSoundUri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + notification.getSound().toLowerCase());
         notificationChannel = notification.getSound();
      }

      if (notificationChannel == null) {
         defaultSoundUri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/tracker");
         notificationChannel = "default";
      }

      // When notification.getSound() contains "sos" or "powercut" in any case, a different audio
      // usage goes to the builder and to any channel created below.
      boolean isSos = false;
      if (notification.getSound() != null) {
         String string = notification.getSound().toLowerCase();
         isSos = string.contains("sos") || string.contains("powercut");
      }

      int audioUsage;
      AudioAttributes audioAttributes;
      if (isSos) {
         audioUsage = 4;
         audioAttributes = (new AudioAttributes.Builder()).setUsage(audioUsage).build();
      } else {
         audioUsage = 5;
         audioAttributes = (new AudioAttributes.Builder()).setUsage(audioUsage).build();
      }

      // On API 26 and above the channel's own sound and importance govern, so the sound and
      // priority set here take effect on older versions.
      NotificationCompat.Builder notificationBuilder = (new NotificationCompat.Builder(this, notificationChannel)).setContentTitle(notification.getTitle()).setContentText(notification.getBody()).setAutoCancel(true).setSound(defaultSoundUri, audioUsage).setContentIntent(pendingIntent).setStyle((new NotificationCompat.BigTextStyle()).bigText(notification.getBody())).setLights(Color.RED, 1000, 300).setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_VIBRATE).setNumber(++this.notificationCount).setSmallIcon(R.drawable.notification_icon);
      try {
         String picture = (String)data.get("picture");
         // A downloaded picture replaces the big-text style with a big-picture style that uses the
         // body as summary; on IOException the big-text style stays, and try-with-resources closes
         // the stream either way.
         if (picture != null && !"".equals(picture)) {
            try (InputStream in = (new URL(picture)).openConnection().getInputStream()) {
               Bitmap bitmap = BitmapFactory.decodeStream(in);
               notificationBuilder.setStyle((new NotificationCompat.BigPictureStyle()).bigPicture(bitmap).setSummaryText(notification.getBody()));
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
      if (Build.VERSION.SDK_INT >= 26) {
         // An existing channel is reused as is, so its sound and settings stay those it was first
         // created with, even if this message selects another sound.
         NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannel);
         if (channel == null) {
            int importance = 4;
            channel = NotificationChannelFactory.createNotificationChannel(notificationChannel, notificationChannel, importance);
            channel.setDescription(notificationChannel);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(-65536);
            channel.enableVibration(true);
            channel.setSound(defaultSoundUri, audioAttributes);
            channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L});
         }

         notificationManager.createNotificationChannel(channel);
      }

      // The id is the milliseconds since midnight in the default zone, e.g. 3600250 at
      // 01:00:00.250, so notifications on the same day replace each other only when shown in the
      // same millisecond, while the same time on another day reuses an id.
      notificationManager.notify(new DateTime().millisOfDay().get(), notificationBuilder.build());
   }

   @Override
   public void onNewToken(String token) {
      super.onNewToken(token);
      Log.d(SimpleClickListener.TAG, "Refreshed token received");
      AppComponent component = ((FOXT_GPSTrackerApplication)this.getApplication()).getAppComponent();
      DaggerFcmTokenComponent.builder().appComponent(component).presenterModule(new PresenterModule()).serviceModule(new ServiceModule()).build().inject(this);
      this.updateUserStore(component, this.user);
      // Attaching precedes updateFcmToken; both view callbacks that end the round detach it again.
      this.presenter.attachView(this);
      this.appStates = ReportsConfigStore.getAppStates();
      this.user = ReportsConfigStore.getUser();
      this.fcmTokenData = ReportsConfigStore.getFcmTokenData();
      this.fcmToken = token;
      // The stored user must be non-null because getId is called on it; an id of 0 skips the
      // update and leaves the view attached.
      if (this.user.getId() != 0L && this.fcmToken != null) {
         this.presenter.setUser(this.user);
         this.presenter.updateFcmToken(this.gson, this.fcmTokenData, this.fcmToken, this.appStates);
      }

   }
}
