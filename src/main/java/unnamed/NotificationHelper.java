/*
 * Builds and posts notifications, and manages Android 8+ notification channels so that sound and
 * vibration choices take effect. Plain posts go through showWithTag, which ensures a
 * default-importance channel first. showTextNotification fills account and nickname tokens into
 * the title and content. It then posts either a standard notification or, for left/right display
 * types, a custom RemoteViews layout whose image is fetched with Glide before posting. A channel's
 * sound cannot be changed once the channel exists, so channels are deleted and recreated when the
 * sound must change. Dark-theme detection inflates the system's default notification layout and
 * compares its text color with black.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    /**
     * Display-type codes for showTextNotification. typeRight and typeLeft select the custom layout
     * with the image on that side; typeNone omits the large icon.
     */
    private final int typeRight = 0x1;
    private final int typeLeft = 0x2;
    private final int typeNone = 0x3;
    /**
     * Names that resolveSoundUri maps to bundled raw sounds. Any other name gives no custom sound.
     */
    private final String iphoneSoundName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholders substituted into title and content: replaceToken by the account string,
     * userToken by the nickname string.
     */
    private final String replaceToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String userToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private NotificationHelper(Context context){
        // Can be null. Of the methods that use it, only cancelAll and ensureChannel check it
        // before use.
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    /**
     * Double-checked locking gives one instance. The context is only used by the call that creates
     * it.
     */
    public static NotificationHelper getInstance(Context context){
        if(instance == null){
            synchronized (NotificationHelper.class){
                if(instance == null){
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only ensures the channel exists, recreating it with sound on if it already exists; nothing
     * is posted.
     */
    public void show(NotificationChannelInfo channelInfo){
        ensureChannel(channelInfo, true, false);
    }
    /**
     * Same as showWithTag with a null tag, so the notification is keyed by id alone.
     */
    public void showWithId(int id, NotificationChannelInfo channelInfo, Notification.Builder notificationBuilder, boolean controlSound, boolean silent){
        showWithTag(null,id, channelInfo, notificationBuilder, controlSound, silent);
    }

    public void showWithTag(String tag, int id, NotificationChannelInfo channelInfo, Notification.Builder notificationBuilder, boolean controlSound, boolean silent){
        // On API 26+, a notification without a valid channel is not shown, so the channel is
        // ensured and assigned before build.
        if(Build.VERSION.SDK_INT >= 26){
            ensureChannel(channelInfo, controlSound, silent);
            notificationBuilder.setChannelId(channelInfo.id);
        }
        Notification notification = notificationBuilder.build();
        notificationManager.notify(tag,id, notification);
        // Reports the posted notification to the analytics hook.
        PushAutoTrackHelper.onNotify(notificationManager,tag,id,notification);
    }

    public void cancelAll(){
        if(notificationManager != null){
            notificationManager.cancelAll();
        }
    }

    public void ensureChannel(NotificationChannelInfo channelInfo, boolean controlSound, boolean silent){
        if(Build.VERSION.SDK_INT >= 26){
            if(notificationManager == null){
                return;
            }
            String channelId = channelInfo.id;
            String channelName = channelInfo.name;
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // A missing channel is created with default importance and the requested sound
            // settings.
            if(channel == null){
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                applySoundAndVibration(silent, channel);
                notificationManager.createNotificationChannel(channel);
            }else{
                // Without controlSound, an existing channel keeps whatever sound it already has.
                if (controlSound){
                    // Recreate the channel so the new sound settings take effect
                    notificationManager.deleteNotificationChannel(channelId);
                    channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    applySoundAndVibration(silent, channel);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    private void applySoundAndVibration(boolean silent, NotificationChannel channel) {
        if(Build.VERSION.SDK_INT >= 26){
            // Silent clears the sound and disables lights and vibration. Otherwise the channel
            // gets the default notification sound and attributes, with lights and vibration
            // enabled.
            if (silent){
                channel.setSound(null,null);
                channel.setVibrationPattern(new long[]{});
            }else{
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silent);
            channel.enableVibration(!silent);
        }
    }

    /**
     * Uses title and content only when both are non-empty. Otherwise it falls back to contentTitle
     * and contentText unchanged, and always takes the standard path, even for left/right types.
     * soundName must be non-null, because resolveSoundUri calls equals on it.
     */
    public void showTextNotification(Context context, NotificationChannelInfo channelInfo, int id, PendingIntent contentIntent, String contentTitle, String contentText, String title, String content, int displayType, String imageUrl, String soundName) {
        String parseTitle = title;
        String parseContent = content;
        Uri soundUri = resolveSoundUri(context, soundName);
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)){
            parseTitle = contentTitle;
            parseContent = contentText;
        }else{
            // Starts from a decoded default and is replaced by the stored account when one exists.
            String accountStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            String store = ConfigManager.getInstance().getStoredAccount();
            if(!TextUtils.isEmpty(store)){
                accountStr = store;
            }
            String nickNameStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();

            // Substitute the placeholder tokens in title and content
            if(title.contains(replaceToken)){
                parseTitle = title.replace(replaceToken, accountStr);
            }
            // Checks parseTitle rather than title, so a title holding both tokens gets both
            // replaced in sequence.
            if(parseTitle.contains(userToken)){
                parseTitle = parseTitle.replace(userToken, nickNameStr);
            }
            if(content.contains(replaceToken)){
                parseContent = content.replace(replaceToken, accountStr);
            }
            if(parseContent.contains(userToken)){
                parseContent = parseContent.replace(userToken, nickNameStr);
            }

            // Only left/right types with real title and content reach the custom layout. The
            // return keeps a second, standard notification from being posted.
            if(displayType == typeLeft || displayType == typeRight) {
                showCustomNotification(context, channelInfo,id, contentIntent, parseTitle, parseContent, displayType, imageUrl, soundUri);
                return;
            }
        }
        Notification.Builder builder = createBuilder(context, contentIntent, soundUri);
        // Text is parsed as HTML, so markup in title or content renders as styled text.
        builder.setContentTitle(Html.fromHtml(parseTitle));
        builder.setContentText(Html.fromHtml(parseContent));
        // Every display type except typeNone, including unrecognized codes, gets the app icon as
        // its large icon.
        if(displayType != typeNone){
            Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(largeBitmap);
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        ensureHighChannel(channelInfo, soundUri, builder, manager);
        Notification notification = builder.build();
        // Assigning flags replaces the ones build() set, so auto-cancel is set here again. On
        // device type 5, the ongoing flag is added as well.
        if(DeviceUtils.getDeviceType() == 5){
            notification.flags = (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL);
        }else{
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        manager.notify(id, notification);
        PushAutoTrackHelper.onNotify(manager,id,notification);
    }

    /**
     * Fills the custom layout with HTML title and content and shows the image slot chosen by
     * displayType. It recolors text on dark themes, then posts either at once or after the image
     * download finishes.
     */
    private void showCustomNotification(Context context, NotificationChannelInfo channelInfo, int id, PendingIntent contentIntent, String title, String content, int displayType, String imageUrl, Uri soundUri) {
        RemoteViews customViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        customViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        customViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // Stays 0 unless displayType is typeLeft or typeRight. In that case both image views are
        // hidden and no image is loaded.
        int idType = 0;
        switch (displayType) {
            case typeLeft:
                idType = R.id.iv_left;
                customViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                customViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case typeRight:
                idType = R.id.iv_right;
                customViews.setViewVisibility(R.id.iv_left, View.GONE);
                customViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            default:
                customViews.setViewVisibility(R.id.iv_left, View.GONE);
                customViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        try {
            // Light default text is taken to mean a dark background, so title and content get the
            // app's colors. Any inflation or lookup failure is caught and leaves the default
            // colors.
            if (isDarkTheme(context)) {
                customViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                customViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Notification.Builder builder = createBuilder(context,contentIntent,soundUri);
        builder.setContent(customViews);
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        ensureHighChannel(channelInfo, soundUri, builder, manager);
        Notification notification = builder.build();
        // Ongoing plus auto-cancel: the user cannot swipe it away, but tapping it clears it.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // An image is fetched only when a slot was chosen and the URL is non-empty.
        if (idType != 0 && !TextUtils.isEmpty(imageUrl)) {
            int finalIdType = idType;
            // Load the image first, then post the notification whether or not it loaded
            MainThreadHandler.runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    // submit() starts the load without a view target. The listener below posts the
                    // notification whether the load succeeds or fails.
                    Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e,
                                                            Object model,
                                                            Target<Bitmap> target,
                                                            boolean isFirstResource) {
                                    if (manager != null) {
                                        // On failure, the notification is posted without the
                                        // picture. Returning false lets Glide carry on with its
                                        // normal failure handling.
                                        manager.notify(id, notification);
                                        PushAutoTrackHelper.onNotify(manager,id, notification);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Puts the loaded bitmap into the chosen slot before posting.
                                    // Returning true tells Glide the resource has been handled.
                                    customViews.setImageViewBitmap(finalIdType, resource);
                                    if (manager != null) {
                                        manager.notify(id, notification);
                                        PushAutoTrackHelper.onNotify(manager,id, notification);
                                    }
                                    return true;
                                }
                            })
                            .submit();
                }
            });
        } else {
            if (manager != null) {
                manager.notify(id, notification);
                PushAutoTrackHelper.onNotify(manager,id, notification);
            }
        }
    }

    /**
     * The small icon depends on the ROM: the plain icon on custom ROMs, the white one elsewhere.
     * The builder uses maximum priority, a shown timestamp, auto-cancel, the caller's tap intent
     * and, on Lollipop+, private lock-screen visibility.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent contentIntent, Uri soundUri){
        int icon;
        if(DeviceUtils.isCustomRom()){
            icon = R.drawable.business_app_icon_small;
        }else{
            icon = R.drawable.business_app_icon_small_white;
        }
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(icon)
                .setSound(soundUri).setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }
    /**
     * On API 26+, always creates a high-importance channel and assigns it to the builder.
     * Re-creating a channel with an existing id does not change its sound. So when a non-null
     * sound differs from the current one, the channel is deleted first.
     */
    private void ensureHighChannel(NotificationChannelInfo channelInfo, Uri soundUri, Notification.Builder builder, NotificationManager manager) {
        if(Build.VERSION.SDK_INT >= 26) {
            String channelId = channelInfo.id;
            String channelName = channelInfo.name;
            NotificationChannel existing = manager.getNotificationChannel(channelId);
            if (soundUri != null && existing != null && !soundUri.equals(existing.getSound())) {
                // Recreate the channel so the new sound takes effect
                manager.deleteNotificationChannel(channelId);
            }
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelInfo.id);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel){
        // A null sound leaves the channel's default sound in place.
        if(soundUri == null){
            return;
        }
        if(Build.VERSION.SDK_INT >= 26){
            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(soundUri, att);
        }
    }

    /**
     * For the two known names, concatenates a decoded prefix, the package name, a decoded
     * separator and the raw resource's integer id. Any other name returns null.
     */
    private Uri resolveSoundUri(Context context, String soundName){
        Uri soundUri = null;
        if (soundName.equals(iphoneSoundName)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundName.equals(goldSoundName)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    private boolean isDarkTheme(Context context) {
        // Default notification text that is not near black is taken to mean a dark background.
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }

    /**
     * Builds an empty notification and inflates its standard content layout. It reads the color of
     * the system title view, or scans the layout when that view is absent.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? builder.createContentView() : notification.contentView;
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context)
                .inflate(contentView.getLayoutId(), null, false);
        if (localView.findViewById(android.R.id.title) != null) {
            return ((TextView) localView.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(localView);
    }

    private boolean isColorSimilar(int color1, int color2) {
        int similarThreshold = 180;
        // Forces alpha to opaque, then measures the straight-line distance between the RGB
        // channels. Against black, grey 0x404040 gives sqrt(3*64*64) ≈ 111, below 180, so it
        // counts as similar. Grey 0x808080 gives sqrt(3*128*128) ≈ 222, so it does not.
        color1 = 0xff << 24 | color1;
        color2 = 0xff << 24 | color2;
        int diffA = Color.red(color1) - Color.red(color2);
        int diffR = Color.green(color1) - Color.green(color2);
        int diffG = Color.blue(color1) - Color.blue(color2);
        double distance = Math.sqrt(diffA * diffA + diffR * diffR + diffG * diffG);
        return distance < similarThreshold;
    }

    private int findTextColor(ViewGroup viewGroup) {
        // Breadth-first walk over the view tree. It returns the color of the last non-white
        // TextView visited, or 0 when there is none.
        LinkedList<ViewGroup> list = new LinkedList<>();
        list.add(viewGroup);
        int targetColor = 0;
        while (list.size() > 0) {

            ViewGroup vg = list.getFirst();
            for (int i = 0; i < vg.getChildCount(); ++i) {
                if (vg.getChildAt(i) instanceof ViewGroup) {
                    list.add((ViewGroup) vg.getChildAt(i));
                } else if (vg.getChildAt(i) instanceof TextView ) {
                    if(((TextView) vg.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        targetColor = ((TextView) vg.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // vg is the head of the list, so removing it advances the queue to the next group.
            list.remove(vg);
        }
        return targetColor;
    }

}
