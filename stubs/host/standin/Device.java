/*
 * Stand-in for the device (not a real one): runs the app's screens under Robolectric, which is the
 * host here, as a phone's system would: it starts the activities the app asks for, keeps them in a
 * stack, finishes them, grants runtime permissions as a user tapping Allow, delivers taps and the
 * back key, lets time pass, tells web views their pages have loaded (no page is fetched or drawn),
 * has a media store (MediaStoreProvider, empty) and reads what the screen shows. The launcher and
 * the tests drive the app through it. See README, "Stand-ins".
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Device {

	/** How long each piece of media plays, and how long it takes to load. */
	public static final int MEDIA_DURATION_MS = 30000, MEDIA_PREPARE_MS = 200;

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final Set<Object> answeredPermissionRequests = new HashSet<Object>();
	/** Intents the app sent outside itself: choosers, web and store links. */
	public final List<Intent> outside = new ArrayList<Intent>();
	private int iToastsSeen = 0;
	private final Map<WebView, String> loadedPages = new WeakHashMap<WebView, String>();

	public Device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// installed apps are signed; this one with a made-up certificate
		Shadows.shadowOf(application().getPackageManager()).getInternalMutablePackageInfo(
				application().getPackageName()).signatures = new Signature[] { new Signature("30820122a0030201") };
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, MEDIA_PREPARE_MS);
			}
		});
		MediaStoreProvider.register();
	}

	public Application application() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts an activity of the app as the launcher or a shell would. */
	public Activity start(Intent intent) {
		push(intent);
		settle();
		return top();
	}

	public Activity start(Class<? extends Activity> activityClass) {
		return start(new Intent(application(), activityClass));
	}

	/** The activity in front, or null once the app has closed. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The dialog in front, or null. */
	public Dialog dialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** About a second of the device's time, for the app to answer a tap. */
	public void settle() {
		run(1000, 20);
	}

	/** Lets the given time pass, in real time too, so that work on other threads goes on. */
	public void waitSeconds(double seconds) {
		run((long) (seconds * 1000), 50);
	}

	/** Lets the given device time pass quickly: the app's timers run, other threads barely. */
	public void advance(long ms) {
		run(ms, 2);
	}

	/** Lets time pass until the condition holds, for at most the given real time. */
	public boolean waitUntil(Condition condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			if (condition.holds()) {
				return true;
			}
			step(50, 50);
		}
		return condition.holds();
	}

	public interface Condition {
		boolean holds();
	}

	private void run(long ms, long realSleepPerStep) {
		for (long done = 0; done < ms; done += 50) {
			step(Math.min(50, ms - done), realSleepPerStep);
		}
	}

	private void step(long ms, long realSleepMs) {
		try {
			Thread.sleep(realSleepMs);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		if (top() != null) {
			drawFrame(top().getWindow().getDecorView());
		}
		answerPermissionRequests();
		finishPageLoads();
		startRequestedActivities();
		removeFinishedActivities();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * What drawing a frame does besides drawing, which Robolectric leaves out: views that scroll by
	 * themselves, such as a pager turning a page, move on.
	 */
	private static void drawFrame(View view) {
		view.computeScroll();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				drawFrame(group.getChildAt(i));
			}
		}
	}

	private void answerPermissionRequests() {
		for (int i = 0; i < stack.size(); i++) {
			Activity activity = stack.get(i).get();
			ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
			if (request != null && answeredPermissionRequests.add(request)) {
				Shadows.shadowOf(application()).grantPermissions(request.requestedPermissions);
				int[] results = new int[request.requestedPermissions.length];
				for (int j = 0; j < results.length; j++) {
					results[j] = PackageManager.PERMISSION_GRANTED;
				}
				activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
			}
		}
	}

	/**
	 * Web views load no pages here: each page a web view was asked for counts as loaded at once,
	 * and its client is told so.
	 */
	private void finishPageLoads() {
		List<View> roots = new ArrayList<View>();
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				roots.add(dialog.getWindow().getDecorView());
			}
		}
		for (View root : roots) {
			finishPageLoads(root);
		}
	}

	private void finishPageLoads(View view) {
		if (view instanceof WebView) {
			WebView webView = (WebView) view;
			String url = Shadows.shadowOf(webView).getLastLoadedUrl();
			WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
			if (url != null && client != null && !url.equals(loadedPages.get(webView))) {
				loadedPages.put(webView, url);
				client.onPageFinished(webView, url);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				finishPageLoads(group.getChildAt(i));
			}
		}
	}

	private void startRequestedActivities() {
		Intent intent;
		while ((intent = Shadows.shadowOf(application()).getNextStartedActivity()) != null) {
			ComponentName component = intent.getComponent();
			if (component != null && component.getPackageName().equals(application().getPackageName())) {
				push(intent);
			} else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
				outside.add(intent);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void push(Intent intent) {
		Class<? extends Activity> activityClass;
		try {
			activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(),
					true, Device.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("no activity " + intent.getComponent(), e);
		}
		ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (previous != null && !previous.get().isFinishing()) {
			previous.pause();
		}
		// the intent crosses to the system and back as a copy, as on a phone
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		intent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
		stack.add(controller);
		controller.setup();
		if (previous != null && !previous.get().isFinishing()) {
			previous.stop();
		}
	}

	private void removeFinishedActivities() {
		boolean bTopRemoved = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				if (i == stack.size() - 1) {
					bTopRemoved = true;
					controller.pause();
				}
				controller.stop().destroy();
				stack.remove(i);
			}
		}
		if (bTopRemoved && !stack.isEmpty()) {
			stack.get(stack.size() - 1).restart().resume();
		}
	}

	/** The back key: to the dialog in front, else to the activity. */
	public void back() {
		Dialog dialog = dialog();
		if (dialog != null) {
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (top() != null) {
			top().onBackPressed();
		}
		settle();
	}

	/**
	 * Taps the view, list row, dialog button or menu item that shows this text (or has it as its
	 * description); "TEXT #N" taps the N-th of several.
	 * 
	 * @return false when nothing shows the text
	 */
	public boolean tap(String text) {
		int iNth = 1;
		int iHash = text.lastIndexOf(" #");
		if (iHash > 0 && text.substring(iHash + 2).matches("\\d+")) {
			iNth = Integer.parseInt(text.substring(iHash + 2));
			text = text.substring(0, iHash);
		}
		boolean bTapped = false;
		Dialog dialog = dialog();
		if (dialog != null) {
			bTapped = tapIn(dialog.getWindow().getDecorView(), text, iNth);
		} else if (top() != null) {
			bTapped = tapIn(top().getWindow().getDecorView(), text, iNth) || tapMenuItem(text);
		}
		settle();
		return bTapped;
	}

	/**
	 * Holds a finger on the view or list row that shows this text. When nothing takes the long
	 * press, the finger's lifting taps it, as on a phone.
	 * 
	 * @return false when nothing shows the text
	 */
	public boolean longPress(String text) {
		List<View> matches = new ArrayList<View>();
		if (top() != null) {
			find(top().getWindow().getDecorView(), text, matches);
		}
		if (!matches.isEmpty()) {
			View target = clickTarget(matches.get(0));
			boolean bTaken;
			if (target.getParent() instanceof AbsListView) {
				AbsListView list = (AbsListView) target.getParent();
				int iPosition = list.getPositionForView(target);
				bTaken = list.getOnItemLongClickListener() != null && list.getOnItemLongClickListener()
						.onItemLongClick(list, target, iPosition, list.getItemIdAtPosition(iPosition));
			} else {
				bTaken = target.performLongClick();
			}
			if (!bTaken) {
				click(target);
			}
		}
		settle();
		return !matches.isEmpty();
	}

	private boolean tapIn(View root, String text, int iNth) {
		List<View> matches = new ArrayList<View>();
		find(root, text, matches);
		if (matches.size() >= iNth) {
			return click(matches.get(iNth - 1));
		}
		return tapListRow(root, text);
	}

	private static void find(View view, String text, List<View> matches) {
		if (!seen(view)) {
			return;
		}
		if (text.equals(textOf(view)) && clickTarget(view) != null) {
			matches.add(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				find(group.getChildAt(i), text, matches);
			}
		}
	}

	/**
	 * Whether the view is shown and not beside its parent's visible area, where a pager keeps the
	 * pages next to the one in view.
	 */
	private static boolean seen(View view) {
		if (!view.isShown()) {
			return false;
		}
		if (!(view.getParent() instanceof ViewGroup) || ((ViewGroup) view.getParent()).getWidth() == 0
				|| view.getWidth() == 0) {
			return true;
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		return view.getRight() > parent.getScrollX() && view.getLeft() < parent.getScrollX() + parent.getWidth();
	}

	private static String textOf(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			return ((TextView) view).getText().toString();
		}
		return view.getContentDescription() == null ? null : view.getContentDescription().toString();
	}

	/** The view itself when it takes taps, else the list row or clickable view that holds it. */
	private static View clickTarget(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof AbsListView || v.isClickable() || v.hasOnClickListeners()) {
				return v;
			}
		}
		return null;
	}

	private static boolean click(View view) {
		View target = clickTarget(view);
		if (target.getParent() instanceof AbsListView) {
			AbsListView list = (AbsListView) target.getParent();
			int iPosition = list.getPositionForView(target);
			return list.performItemClick(target, iPosition, list.getItemIdAtPosition(iPosition));
		}
		return target.performClick();
	}

	/** A row of a list whose row views are not laid out, found by its item's text. */
	private static boolean tapListRow(View view, String text) {
		if (!view.isShown()) {
			return false;
		}
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				if (text.equals(String.valueOf(adapter.getItem(i)))) {
					list.performItemClick(null, i, adapter.getItemId(i));
					return true;
				}
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (tapListRow(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean tapMenuItem(String text) {
		Menu menu = menu();
		for (int i = 0; menu != null && i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (text.equals(String.valueOf(item.getTitle()))) {
				return menu.performIdentifierAction(item.getItemId(), 0);
			}
		}
		return false;
	}

	/** The menu of the toolbar in front, or null. */
	public Menu menu() {
		Toolbar toolbar = top() == null ? null : findToolbar(top().getWindow().getDecorView());
		return toolbar == null ? null : toolbar.getMenu();
	}

	private static Toolbar findToolbar(View view) {
		if (view instanceof Toolbar) {
			return (Toolbar) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Toolbar toolbar = findToolbar(group.getChildAt(i));
				if (toolbar != null) {
					return toolbar;
				}
			}
		}
		return null;
	}

	/** The texts the view shows, descriptions of pictures in brackets, in screen order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!seen(view)) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof VideoView) {
			ShadowVideoView video = Shadows.shadowOf((VideoView) view);
			texts.add("[video " + (video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString())
					+ (video.getCurrentVideoState() == ShadowVideoView.START ? ", playing]" : "]"));
		} else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
			ProgressBar progressBar = (ProgressBar) view;
			texts.add("[" + progressBar.getProgress() * 100L / Math.max(1, progressBar.getMax()) + "%]");
		} else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
			texts.add("[" + view.getContentDescription() + "]");
		}
		if (view instanceof AbsListView && ((AbsListView) view).getChildCount() == 0
				&& ((AbsListView) view).getAdapter() != null) {
			Adapter adapter = ((AbsListView) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				texts.add(String.valueOf(adapter.getItem(i)));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** What the device shows now, as the launcher prints it. */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		Activity activity = top();
		if (activity == null) {
			return "screen: none (the app has closed)\n";
		}
		sb.append("screen: ").append(activity.getClass().getSimpleName()).append('\n');
		sb.append("shows: ").append(join(texts(activity.getWindow().getDecorView()))).append('\n');
		Menu menu = menu();
		if (menu != null && menu.size() > 0) {
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < menu.size(); i++) {
				items.add(String.valueOf(menu.getItem(i).getTitle()));
			}
			sb.append("menu: ").append(join(items)).append('\n');
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			sb.append("dialog: ").append(join(texts(dialog.getWindow().getDecorView()))).append('\n');
		}
		if (ShadowToast.shownToastCount() > iToastsSeen) {
			iToastsSeen = ShadowToast.shownToastCount();
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		NotificationManager notificationManager = (NotificationManager) application()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : Shadows.shadowOf(notificationManager).getAllNotifications()) {
			sb.append("notification: ").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
					.append(" - ").append(notification.extras.getCharSequence(Notification.EXTRA_TEXT))
					.append(" - ").append(notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT))
					.append('\n');
		}
		return sb.toString();
	}

	private static String join(List<String> texts) {
		StringBuilder sb = new StringBuilder();
		for (String text : texts) {
			if (sb.length() > 0) {
				sb.append(" | ");
			}
			sb.append(text.replace('\n', ' '));
		}
		return sb.toString();
	}
}
