/*
 * Posts and cancels this app's cleaning notification through one shared instance bound to the
 * context from AppContext. showFoundSizeNotification checks the preference and formats the found
 * size. showCleanNotification then builds a custom RemoteViews layout and hands it to
 * NotifyBuilder, which copies only the fields that were set into a NotificationCompat builder
 * before show posts the result. Separately, initColors measures the default notification's title
 * and text colors, and the color getters run it lazily. showCleanNotification reads the color
 * fields directly, so measured colors apply only after initColors has run.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.notifyclean.NotificationHandleService;

import java.util.ArrayList;
import java.util.List;

public class CleanNotifier {
    public static final int FLAG_128 = 128;
    public static final int FLAG_16 = 16;
    public static final int FLAG_16384 = 16384;
    public static final int FLAG_16385 = 16385;
    public static final int FLAG_16386 = 16386;
    public static final int FLAG_16387 = 16387;
    public static final int FLAG_16388 = 16388;
    public static final int FLAG_17 = 17;
    public static final int FLAG_256 = 256;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_32 = 32;
    public static final int FLAG_32768 = 32768;
    public static final int FLAG_4 = 4;
    public static final int FLAG_4096 = 4096;
    public static final int FLAG_512 = 512;
    public static final int FLAG_64 = 64;
    public static final int FLAG_8 = 8;
    public static final int FLAG_8192 = 8192;
    private static final String TAG = "NotificationManager";

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static CleanNotifier instance;

    private Context context;
    private NotificationManager manager;

    /**
     * Holds optional fields as boxed or reference types so that null means unset.
     * buildNotification copies only the non-null ones and leaves builder defaults for the rest.
     */
    public static class NotifyBuilder {
        private Bitmap largeIcon;
        private String ticker;
        private String contentText;
        private Integer smallIcon;
        private String contentTitle;
        private Integer id;

        private String contentInfo;
        private Boolean autoCancel;
        private NotificationCompat.Style style;
        private Intent contentIntent;
        private Uri sound;

        private Context context;

        /**
         * Each entry binds a view id inside contentView to an intent started as a service; the
         * entries are not used when contentView is null.
         */
        private ArrayList<ClickAction> buttonActions;

        private RemoteViews contentView;
        private Integer flags;
        private PendingIntent deleteIntent;
        private ArrayList<ClickAction> extraActions;

        private NotifyBuilder() {
        }

        /**
         * Delegates to createWithBitmap, which also sets the launcher image as the large icon.
         */
        public static NotifyBuilder createWithIcon(int id, String contentTitle, String contentText, Integer resId, Context context) {
            return createWithBitmap(id, contentTitle, contentText, context);
        }

        /**
         * A null context falls back to AppContext's context, which is also needed here to decode
         * the launcher drawable.
         */
        private static NotifyBuilder createWithBitmap(int id, String contentTitle, String contentText, Context context) {
            if (context == null) {
                context = AppContext.getContext();
            }
            NotifyBuilder builder = new NotifyBuilder();
            builder.id = id;
            builder.contentTitle = contentTitle;
            builder.contentText = contentText;
            builder.smallIcon = R.drawable.ic_launcher;
            builder.context = context;
            builder.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            return builder;
        }

        /**
         * Unlike createWithBitmap, this uses the context as given and sets no large icon.
         */
        public static NotifyBuilder create(int id, String contentTitle, String contentText, Context context) {
            NotifyBuilder builder = new NotifyBuilder();
            builder.id = id;
            builder.contentTitle = contentTitle;
            builder.contentText = contentText;
            builder.smallIcon = R.drawable.ic_launcher;
            builder.context = context;
            return builder;
        }

        /**
         * Starts from NotificationFactory's "normal" builder, copies each set field, then patches
         * the built Notification for flags and the expanded view.
         */
        @SuppressLint({"NewApi"})
        private Notification buildNotification(Context context) {
            NotificationCompat.Builder builder = NotificationFactory.createBuilder("normal");
            if (isSet(contentTitle)) {
                builder.setContentTitle(contentTitle);
            }
            if (isSet(contentText)) {
                builder.setContentText(contentText);
            }
            if (isSet(smallIcon)) {
                builder.setSmallIcon(smallIcon);
            }
            if (isSet(ticker)) {
                builder.setTicker(ticker);
            }
            if (isSet(contentInfo)) {
                builder.setContentInfo(contentInfo);
            }
            if (isSet(autoCancel)) {
                builder.setAutoCancel(autoCancel);
            }
            if (isSet(contentIntent)) {
                // The Intent is wrapped as a service PendingIntent with request code 0 and no
                // flags, so a matching PendingIntent that already exists is returned with its old
                // extras.
                builder.setContentIntent(PendingIntent.getService(context, 0, contentIntent, 0));
            }
            if (isSet(largeIcon)) {
                builder.setLargeIcon(largeIcon);
            }
            if (isSet(sound)) {
                builder.setSound(sound);
            }
            if (isSet(buttonActions) && buttonActions.size() > 0) {
                int size = buttonActions.size();
                // Click targets are views inside the custom layout, so without contentView the
                // actions have nothing to attach to.
                if (this.contentView != null) {
                    for (int i = 0; i < size; i++) {
                        ClickAction action = buttonActions.get(i);
                        PendingIntent intent = PendingIntent.getService(context, 0, action.intent, 0);
                        contentView.setOnClickPendingIntent(action.viewId, intent);
                    }
                }
            }
            if (isSet(this.contentView)) {
                builder.setContent(this.contentView);
            }
            if (isSet(this.deleteIntent)) {
                builder.setDeleteIntent(this.deleteIntent);
            }
            if (isSet(this.style)) {
                builder.setStyle(this.style);
            }
            Notification notification = builder.build();
            // Assigned after build(), so this value overrides the flags the builder computed.
            if (isSet(flags)) {
                notification.flags = flags;
            }
            // On Jelly Bean and later, the same custom layout also serves as the expanded view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && isSet(this.contentView)) {
                notification.bigContentView = this.contentView;
            }
            return notification;
        }

        public static Notification build(NotifyBuilder builder, Context context) {
            return builder.buildNotification(context);
        }

        /**
         * Gives CleanNotifier the id that show posts under.
         */
        public static Integer getId(NotifyBuilder builder) {
            return builder.id;
        }

        public NotifyBuilder setDeleteIntent(PendingIntent deleteIntent) {
            this.deleteIntent = deleteIntent;
            return this;
        }

        public NotifyBuilder setContentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public NotifyBuilder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public NotifyBuilder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public NotifyBuilder setStyle(NotificationCompat.Style style) {
            this.style = style;
            return this;
        }

        public NotifyBuilder setTicker(final String ticker) {
            this.ticker = ticker;
            return this;
        }

        public NotifyBuilder setContentInfo(String contentInfo) {
            this.contentInfo = contentInfo;
            return this;
        }

        public NotifyBuilder setContentIntent(Intent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public NotifyBuilder setButtonActions(ArrayList<ClickAction> buttonActions) {
            this.buttonActions = buttonActions;
            return this;
        }

        public NotifyBuilder setFlags(final int flags) {
            this.flags = flags;
            return this;
        }

        public NotifyBuilder setExtraActions(ArrayList<ClickAction> extraActions) {
            this.extraActions = extraActions;
            return this;
        }

        public NotifyBuilder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        /**
         * Null is the only unset marker, so an empty string or a false Boolean still counts as
         * set.
         */
        private boolean isSet(Object obj) {
            return obj != null;
        }
    }

    /**
     * Repeats the field-initializer defaults and sets the two marker strings that
     * measureColorsFromRemoteViews writes into its probe notification.
     */
    private CleanNotifier(Context context) {
        this.contentKey = "content";
        this.lightBackground = true;
        this.titleColor = 0;
        this.contentColor = 0;
        this.titleKey = "title";
        this.context = context;
        // Depends on context being assigned on the line above.
        initManager();
    }

    public static CleanNotifier getInstance(Context context) {
        return getInstance();
    }

    /**
     * The first call binds to AppContext's context, and later calls return that same instance.
     */
    public static CleanNotifier getInstance() {
        if (instance == null) {
            instance = new CleanNotifier(AppContext.getContext());
        }
        return instance;
    }

    public void release() {
    }

    public void showFoundSizeNotification(String foundSize) {
        // Returns without posting when the clean-notification preference is off.
        if (!CleanPrefs.isCleanNotificationEnabled()) return;
        // Formats the resource string with the size and parses it as HTML, so its markup renders
        // as styled text.
        CharSequence title = Html.fromHtml(this.context.getString(R.string.clean_find_size, foundSize));
        showCleanNotification(title, "action.2345.clean.fromnotifition", "action.2345.clean.canceled");
    }

    private void show(NotifyBuilder notifyBuilder, String imagesUrl) {
        // Does nothing when the service lookup gave no manager. Otherwise, posting under the
        // builder's id replaces any notification already shown with that id.
        if (this.manager == null || notifyBuilder == null) return;
        this.manager.notify(NotifyBuilder.getId(notifyBuilder), NotifyBuilder.build(notifyBuilder, this.context));
    }

    private void showCleanNotification(CharSequence content, String contentIntentStr, String deleteIntentStr) {
        RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.notifition_clean);
        int titleTextColor = this.titleColor;
        // Zero means the color was never measured or measuring failed, so the layout's own color
        // is kept.
        if (!(titleTextColor == 0)) {
            views.setTextColor(R.id.tv_clean_size, titleTextColor);
        }
        int contentTextColor = this.contentColor;
        if (!(contentTextColor == 0)) {
            views.setTextColor(R.id.text1, contentTextColor);
        }
        // lightBackground becomes false only when initColors found a title color near black; in
        // that case the root view is painted white.
        if (!this.lightBackground) {
            views.setInt(R.id.notification_root, "setBackgroundColor", Color.WHITE);
        }
        views.setTextViewText(R.id.tv_clean_size, content);
        // Explicit intents to NotificationHandleService carry the caller's action string and a
        // key_event_type extra naming this notification as the source.
        Intent contentIntent = new Intent(contentIntentStr).setClass(this.context, NotificationHandleService.class);
        contentIntent.putExtra("key_event_type", "cleanNotification");
        // Tapping iv_clean starts the content intent. buildNotification attaches it only because a
        // content view is set below.
        ClickAction action = new ClickAction(R.id.iv_clean, contentIntent);
        ArrayList<ClickAction> actions = new ArrayList<>();
        actions.add(action);
        Intent deleteIntent = new Intent(deleteIntentStr).setClass(this.context, NotificationHandleService.class);
        deleteIntent.putExtra("key_event_type", "cleanNotification");
        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent
        // takes this intent's extras.
        PendingIntent deletePi = PendingIntent.getService(this.context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Posted under id 256. FLAG_AUTO_CANCEL replaces all other
        // flags (see buildNotification).
        NotifyBuilder notifyBuilder = NotifyBuilder.create(256, null, "正在拖慢手机速度", this.context).setFlags(Notification.FLAG_AUTO_CANCEL).setAutoCancel(true).setContentIntent(contentIntent).setContentView(views).setButtonActions(actions).setDeleteIntent(deletePi);
        show(notifyBuilder, null);
    }


    public void cancel(int id) {
        cancelNotification(id, null);
    }

    public void cancelCleanNotification() {
        // The same id that showCleanNotification posts under, so this removes that notification.
        cancel(256);
    }

    /**
     * Returns silently when no NotificationManager was obtained at construction.
     */
    private void cancelNotification(int id, String tag) {
        NotificationManager manager = this.manager;
        if (manager == null) {
            return;
        }
        manager.cancel(id);
    }

    private void initManager() {
        if (this.manager == null) {
            this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Looks the service up again from AppContext instead of using the cached manager. It ignores a
     * null notification and swallows any Throwable from posting.
     */
    private void notifyNotification(int id, Notification notification) {
        if (notification == null) {
            return;
        }
        NotificationManager notifyManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager != null) {
            try {
                notifyManager.notify(id, notification);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Defaults that hold until initColors runs; a color of 0 means not measured.
     */
    private boolean lightBackground = true;
    private int titleColor = 0;
    private int contentColor = 0;

    /**
     * Zero triggers a fresh measurement, so a measurement that keeps yielding 0 is retried on
     * every call.
     */
    public int getContentColor() {
        if (this.contentColor == 0) {
            initColors();
        }
        return this.contentColor;
    }

    public int getTitleColor() {
        if (this.titleColor == 0) {
            initColors();
        }
        return this.titleColor;
    }

    /**
     * Marker texts placed in the probe notification so that findTextColors can recognise the title
     * and content views by their text.
     */
    private final String contentKey;
    private final String titleKey;

    /**
     * Forces full alpha so that only RGB counts, then compares Euclidean RGB distance with 180.
     * Black against gray 117,117,117 gives about 202.6 (not similar); against 68,68,68 it gives
     * about 117.8 (similar).
     */
    private boolean isSimilarColor(int color1, int color2) {
        int c1 = color1 | -16777216;
        int c2 = color2 | -16777216;
        double distance = Math.sqrt(((Color.red(c1) - Color.red(c2)) * (Color.red(c1) - Color.red(c2))) + ((Color.green(c1) - Color.green(c2)) * (Color.green(c1) - Color.green(c2))) + ((Color.blue(c1) - Color.blue(c2)) * (Color.blue(c1) - Color.blue(c2))));
        return distance < 180.0d;
    }

    /**
     * Walks depth-first in child order, collecting TextViews as leaves and descending only into
     * ViewGroups.
     */
    private void collectTextViews(View view, List<TextView> textViews) {
        if (view == null || textViews == null) {
            return;
        }
        if (view instanceof TextView) {
            textViews.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectTextViews(((ViewGroup) view).getChildAt(i), textViews);
            }
        }
    }

    /**
     * Inflates the layout of an empty default notification and reads the android.R.id.title color,
     * falling back to the largest-text TextView. The content color comes from the smallest-text
     * TextView. Returns {0, 0} when the notification has no contentView.
     */
    private int[] measureColorsFromLayout() {
        Notification notification = NotificationFactory.createBuilder("normal").build();
        int[] ret = {0, 0};
        RemoteViews content = notification.contentView;
        if (content == null) {
            return ret;
        }
        int layoutId = content.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.context).inflate(layoutId, null);
        TextView title = viewGroup.findViewById(android.R.id.title);
        if (title != null) {
            ret[0] = title.getCurrentTextColor();
        }
        List<TextView> textViews = new ArrayList<>();
        collectTextViews(viewGroup, textViews);
        if (textViews.isEmpty()) {
            return ret;
        }
        // Integer bounds serve as float sentinels, and strict comparisons keep the first view on
        // ties. Text sizes 14, 12 and 16 give max index 2 and min index 1.
        float maxSize = Integer.MIN_VALUE;
        float minSize = Integer.MAX_VALUE;
        int max = 0, min = 0, i = 0;
        for (TextView tv : textViews) {
            float size = tv.getTextSize();
            // The largest size is tracked only when the title id lookup found no color.
            if (ret[0] == 0 && size > maxSize) {
                max = i;
                maxSize = size;
            }
            if (size < minSize) {
                min = i;
                minSize = size;
            }
            i++;
        }
        if (ret[0] == 0) {
            ret[0] = textViews.get(max).getCurrentTextColor();
        }
        ret[1] = textViews.get(min).getCurrentTextColor();
        return ret;
    }

    /**
     * Builds a probe notification whose title and text are the marker strings, renders its content
     * view, and reads the colors of the views that show those markers.
     */
    private int[] measureColorsFromRemoteViews() {
        NotificationCompat.Builder builder = NotificationFactory.createBuilder("normal");
        builder.setContentTitle(this.titleKey);
        builder.setContentText(this.contentKey);
        Notification notification = builder.build();
        int[] ret = {0, 0};
        RemoteViews content;
        // On Nougat and later, the content view comes from a recovered platform builder, because
        // the built notification's contentView field may be unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content = Notification.Builder.recoverBuilder(AppContext.getContext(), notification).createContentView();
        } else {
            content = notification.contentView;
        }
        if (content == null) {
            return ret;
        }
        // apply inflates real views under a FrameLayout parent. A root that is not a ViewGroup
        // throws ClassCastException, which initColors catches.
        ViewGroup viewGroup = (ViewGroup) content.apply(this.context, new FrameLayout(this.context));
        TextView title = viewGroup.findViewById(android.R.id.title);
        if (title != null) {
            ret[0] = title.getCurrentTextColor();
        }
        findTextColors(viewGroup, ret);
        // When only one color was found, it is used for both: {c, 0} becomes {c, c}.
        if (ret[0] != 0 && ret[1] == 0) {
            ret[1] = ret[0];
        } else if (ret[0] == 0 && ret[1] != 0) {
            ret[0] = ret[1];
        }
        return ret;
    }

    /**
     * Fills ret[0] from the view showing titleKey and ret[1] from the view showing contentKey,
     * keeping the first match for each. It returns early once both are set and ignores arrays
     * whose length is not 2.
     */
    private void findTextColors(View view, int[] ret) {
        if (view == null || ret == null || ret.length != 2) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (ret[0] == 0 && this.titleKey.equals(text)) {
                ret[0] = textView.getCurrentTextColor();
            } else if (ret[1] == 0 && this.contentKey.equals(text)) {
                ret[1] = textView.getCurrentTextColor();
            }
        } else if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                findTextColors(((ViewGroup) view).getChildAt(i), ret);
                if (ret[0] != 0 && ret[1] != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Measures on demand like the getters; if the title color stays 0, the default true is
     * returned.
     */
    public boolean isLightBackground() {
        if (this.titleColor == 0) {
            initColors();
        }
        return this.lightBackground;
    }


    /**
     * An AppCompatActivity context takes the inflate path, and any other context renders
     * RemoteViews. Any Throwable from either path yields {0, 0}.
     */
    public void initColors() {
        int[] colors;
        try {
            if (context instanceof AppCompatActivity) {
                colors = measureColorsFromLayout();
            } else {
                colors = measureColorsFromRemoteViews();
            }
        } catch (Throwable e) {
            colors = new int[]{0, 0};
        }
        this.titleColor = colors[0];
        this.contentColor = colors[1];
        // lightBackground keeps its previous value when no title color was found.
        if (this.titleColor != 0) {
            this.lightBackground = !isSimilarColor(Color.BLACK, this.titleColor);
        }
    }
}
