/*
 * Shows a full-screen reward-style dialog overlay whose text, buttons, close behaviour and
 * optional banner ad all come from one AdDialogBean. A caller puts the view onto an Activity with
 * attachTo, then calls bindData: it fills every sub-view, starts the background rotation and tag
 * pulse, loads the banner ad for the bean's position and finally makes the overlay visible. Button
 * taps, and a tap on the close view, are reported through OnActionListener. The canClose flag is
 * shared by the countdown handler, setCloseButton and handleBackPressed, so back presses only
 * dismiss the dialog once closing is allowed. hide resets the banner-loaded state and stops
 * animations and the countdown.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.business.utils.Logger;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {
	
	/**
	 * Hosts the banner ad; the ad SDK renders into it through AdWorkerParams.setBannerContainer.
	 */
	private FrameLayout bannerContainer;
	private FrameLayout bgShadow;
	private RelativeLayout dialogLayout;
	private ImageView bgImage;
	private RelativeLayout contentLayout;
	private TextView titleText;
	private TextView subtitleText;
	private LinearLayout beanCashLayout;
	private TextView beanCashText;
	private TextView btnText;
	private TextView tagText;
	private TextView subBtnText;
	private ImageView titleLogo;
	private TextView countdownText;
	private View closeView;
	private LinearLayout addBeanLayout;
	private TextView addBeanText;

	private final int type = 1;
	/**
	 * Whether back press may dismiss the dialog; set by setCloseButton and turned on by the
	 * countdown when it reaches zero.
	 */
	private boolean canClose = false;

	/**
	 * Later cast to Activity for the ad worker, so the view must be built with an Activity context
	 * or loadBannerAd throws ClassCastException.
	 */
	private final Context context;
	private AdDialogView.OnActionListener listener;
	private RotateAnimation rotateAnimation;
	private ObjectAnimator scaleAnimator;
	/**
	 * adLoaded and loadedScene together let loadBannerAd skip a reload for the position already
	 * shown; adLoading blocks any new load while one is pending.
	 */
	private boolean adLoaded = false;
	private String loadedScene = "";
	private boolean adLoading = false;
	/**
	 * One AdWorker per ad position, created on first use and reused on later loads of the same
	 * position.
	 */
	private HashMap<String, AdWorker> adWorkers;
	private AdDialogBean dialogBean;
	private int countdownSeconds = 0;
	/**
	 * A Handler built with no Looper argument binds to the constructing thread's Looper, so ticks
	 * run on the UI thread where the view is created. Each message 1 counts down one second and
	 * reschedules itself until the count reaches zero.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				countdownSeconds--;
				// At zero the countdown text is replaced by the close view and closing is allowed;
				// the chain stops because no further message is sent.
				if (countdownSeconds <= 0) {
					countdownHandler.removeMessages(1);
					countdownText.setVisibility(View.GONE);
					closeView.setVisibility(View.VISIBLE);
					canClose = true;
				}
				countdownText.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (countdownSeconds > 0) {
					countdownHandler.sendEmptyMessageDelayed(1, 1000L);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Callers must invoke this only after bindViews, since it touches closeView and countdownText.
	 * The first tick fires one second later, so with second = 3 the text shows 3, then 2, 1, and
	 * at 0 the close view appears.
	 */
	private void startCountdown(int second) {
		countdownSeconds = second;
		closeView.setVisibility(GONE);
		countdownText.setVisibility(VISIBLE);
		countdownHandler.sendEmptyMessageDelayed(1, 1000L);
		countdownText.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public AdDialogView(Context context) {
		this(context, null);
	}

	public AdDialogView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflates into this FrameLayout itself, so bindViews can find the children directly on
		// this view.
		LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
		adWorkers = new HashMap<>();
		bindViews();
		bindListeners();
		// Stays hidden until bindData calls show.
		setVisibility(GONE);
	}

	private void bindViews() {
		bannerContainer = findViewById(R.id.fl_banner_container);
		bgShadow = findViewById(R.id.bg_shadow);
		dialogLayout = findViewById(R.id.layout_dialog);
		bgImage = findViewById(R.id.iv_img_bg);
		contentLayout = findViewById(R.id.rl_content);
		titleText = findViewById(R.id.tv_title);
		subtitleText = findViewById(R.id.tv_subtitle);
		beanCashLayout = findViewById(R.id.ll_bean_and_cash);
		beanCashText = findViewById(R.id.tv_bean_and_cash);
		btnText = findViewById(R.id.tv_btn);
		tagText = findViewById(R.id.tv_tag);
		subBtnText = findViewById(R.id.tv_subbtn);
		titleLogo = findViewById(R.id.iv_title_logo);
		countdownText = findViewById(R.id.tv_countdown);
		closeView = findViewById(R.id.view_close);
		addBeanLayout = findViewById(R.id.ll_add_bean);
		addBeanText = findViewById(R.id.tv_add_bean);
	}

	private void bindListeners() {
		// Setting a click listener makes the overlay clickable, so taps on the backdrop are
		// consumed here instead of reaching views behind the dialog.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Hides first, then notifies the listener with a fixed action string.
		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
				if(listener != null) {
					listener.onActionClicked(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		btnText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					// The action string reported is the button's current label, as set by
					// setBtnTopText.
					listener.onActionClicked(btnText.getText().toString());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		subBtnText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onActionClicked(subBtnText.getText().toString());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void show() {
		setVisibility(VISIBLE);
	}

	/**
	 * Clearing adLoaded and loadedScene makes the next bindData reload the banner even for the
	 * same position; adLoading is left as is.
	 */
	public void hide() {
		adLoaded = false;
		loadedScene = "";
		setVisibility(GONE);
		stopAnimations();
		countdownHandler.removeMessages(1);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Returns true whenever the dialog is visible, so the back press is consumed even when closing
	 * is not yet allowed; it hides only once canClose is true.
	 */
	public boolean handleBackPressed() {
		if (getVisibility() != VISIBLE) {
			return false;
		}
		if(canClose) {
			hide();
		}
		return true;
	}

	/**
	 * Cancels the rotation only if it has begun and the pulse only while it runs; the animation
	 * objects are kept for reuse.
	 */
	private void stopAnimations() {
		if(rotateAnimation != null && rotateAnimation.hasStarted()) {
			rotateAnimation.cancel();
		}
		if(scaleAnimator != null && scaleAnimator.isRunning()) {
			scaleAnimator.cancel();
		}
	}

	/**
	 * The tag is the class name, so at most one AdDialogView sits in an Activity's content view.
	 * Adding is posted to run on a later pass of the content view's message queue, not during this
	 * call.
	 */
	public void attachTo(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		String tag = getClass().getName();
		if(content instanceof ViewGroup) {
			content.post(() -> addToContainer(content, tag));
		}
	}

	// Replaces any other instance already attached under the same tag.
	private void addToContainer(View content, String tag) {
		AdDialogView existing = content.findViewWithTag(tag);
		if (existing != null) {
			if (existing == this) {
				return;
			}
			((ViewGroup) content).removeView(existing);
		}
		// The tag is set before adding, so later findViewWithTag calls locate this instance.
		setTag(tag);
		((ViewGroup) content).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Keeps the overlay above any content siblings added earlier.
		bringToFront();
	}

	/**
	 * Loads only the banner; it does not show the dialog or bind any data.
	 */
	public void showBannerAd(String adPosition) {
		loadBannerAd(adPosition);
	}

	/**
	 * Order matters: setBgAnimation may call stopAnimations, which also cancels the tag pulse, so
	 * setBtnTopTagText runs later to restart it. show comes last, after all content is set.
	 */
	public void bindData(AdDialogBean data, AdDialogView.OnActionListener listener) {
		dialogBean = data;
		this.listener = listener;
		setTitleLogo(data.getTitleLogo());
		setBgAnimation(data.getTitleLogoAnim());
		setTitle(data.getTitle());
		setSubTitle(data.getSubTitle());
		setAddGold(data.getAddGold());
		setCurrentGold(data.getCurrentGold(), data.getCurrentGoldToMoney());
		setBtnTopText(data.getBtnTopText());
		setBtnTopColor(data.getBtnTopColor());
		setBtnTopTagText(data.getBtnTopTagText());
		setBtnBottomText(data.getBtnBottomText());
		loadBannerAd(data.getAdPosition());
		setCloseButton(data.getCanClose(), data.getDelayCloseSecond());
		show();
	}


	private void setTitleLogo(String url) {
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.loadImage(context, titleLogo, url);
			titleLogo.setVisibility(VISIBLE);
		} else {
			titleLogo.setVisibility(GONE);
		}
	}

	/**
	 * Type 1 spins the background image; any other value stops animations and drops the rotation
	 * so a later call to startRotation builds and attaches a fresh one.
	 */
	private void setBgAnimation(int type) {
		if(type == 1) {
			bgImage.setVisibility(VISIBLE);
			startRotation(bgImage);
		} else {
			stopAnimations();
			if (rotateAnimation != null) {
				bgImage.clearAnimation();
				rotateAnimation = null;
			}
			bgImage.setVisibility(GONE);
		}
	}

	private void setTitle(String str) {
		if (!TextUtils.isEmpty(str)) {
			titleText.setText(str);
			titleText.setVisibility(VISIBLE);
		} else {
			titleText.setVisibility(GONE);
		}
	}

	private void setSubTitle(String str) {
		if (!TextUtils.isEmpty(str)) {
			subtitleText.setText(str);
			subtitleText.setVisibility(VISIBLE);
		} else {
			subtitleText.setVisibility(GONE);
		}
	}

	/**
	 * Zero or negative gold hides the whole row; otherwise the amount follows a fixed prefix.
	 */
	private void setAddGold(int gold) {
		if (gold > 0) {
			addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + gold);
			addBeanLayout.setVisibility(VISIBLE);
		} else {
			addBeanLayout.setVisibility(GONE);
		}
	}

	/**
	 * Only the trailing cash part is colored. With gold 1200 and cash "1.2", strUnit is "1.2" plus
	 * a suffix, and the span runs from str.length() - strUnit.length() to the end, covering just
	 * that unit part in color 0xFFFFEF00.
	 */
	private void setCurrentGold(int gold, String cash) {
		
		if (gold > 0) {
			String strUnit = cash + StringDecoder.decode(new byte[]{}, new byte[]{});
			String str = gold + StringDecoder.decode(new byte[]{}, new byte[]{}) + strUnit;
			SpannableString spannableString = new SpannableString(str);
			ForegroundColorSpan keyColor = new ForegroundColorSpan(0xFFFFEF00);
			spannableString.setSpan(keyColor, str.length() - strUnit.length(), str.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			beanCashText.setText(spannableString);
			beanCashLayout.setVisibility(VISIBLE);
		} else {
			beanCashLayout.setVisibility(GONE);
		}
	}

	private void setBtnTopText(String str) {
		if (!TextUtils.isEmpty(str)) {
			btnText.setText(str);
			btnText.setVisibility(VISIBLE);
		} else {
			btnText.setVisibility(GONE);
		}
	}

	private void setBtnTopTagText(String str) {
		if (!TextUtils.isEmpty(str)) {
			tagText.setText(str);
			tagText.setVisibility(VISIBLE);
			startPulse(tagText);
		} else {
			tagText.setVisibility(GONE);
		}
	}

	// Several colors in one value give a left-to-right gradient, a single one a plain background.
	private void setBtnTopColor(String color) {
		// An empty value leaves the button's previous background untouched.
		if (TextUtils.isEmpty(color)) {
			return;
		}
		if (color.contains(StringDecoder.decode(new byte[]{73}, new byte[]{}))) {
			// Each part must be a color Color.parseColor accepts, or it throws
			// IllegalArgumentException; the gradient uses the parts in order with 21dp rounded
			// corners.
			String[] colors = color.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int[] colorInts = new int[colors.length];
			for (int i = 0; i < colors.length; i++) {
				colorInts[i] = Color.parseColor(colors[i]);
			}
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorInts);
			gd.setCornerRadius(SizeUtils.dp2px(21.0F));
			btnText.setBackground(gd);
		} else {
			int colorInt = Color.parseColor(color);
			// The single-color branch replaces the background with a plain color, so it has no
			// rounded corners.
			btnText.setBackgroundColor(colorInt);
		}
	}

	private void setBtnBottomText(String text) {
		if (!TextUtils.isEmpty(text)) {
			subBtnText.setText(text);
			subBtnText.setVisibility(VISIBLE);
		} else {
			subBtnText.setVisibility(GONE);
		}
	}

	/**
	 * Closing is allowed only when isCanClose is 1. A positive delay then turns it off again and
	 * hides the close view until the countdown ends; with isCanClose 0 the close view stays hidden
	 * and back presses are swallowed.
	 */
	private void setCloseButton(int isCanClose, int delaySecond) {
		canClose = isCanClose == 1;
		if(canClose && delaySecond > 0) {
			canClose = false;
			startCountdown(delaySecond);
		}
		if (canClose) {
			closeView.setVisibility(VISIBLE);
		} else {
			closeView.setVisibility(GONE);
		}
	}

	private void loadBannerAd(String adPosition) {
		
		// When this config switch reports enabled, no banner is loaded and the container keeps its
		// current state.
		if(ConfigManager.getInstance().isFeatureEnabled()) {
			return;
		}
		if((adLoaded && loadedScene.equals(adPosition)) || adLoading) {
			return;
		}
		if (TextUtils.isEmpty(adPosition)) {
			bannerContainer.setVisibility(View.GONE);
			return;
		}
		bannerContainer.setVisibility(View.VISIBLE);
		// Old banner views are cleared and the container collapsed to zero height until onAdLoaded
		// sets WRAP_CONTENT.
		bannerContainer.removeAllViewsInLayout();
		ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
		layoutParams.height = 0;
		AdWorker adWorker = adWorkers.get(adPosition);
		if (adWorker == null) {
			AdWorkerParams params = new AdWorkerParams();
			params.setBannerContainer(bannerContainer);
			adWorker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), params, new IAdListener() {
				@Override
				public void onAdLoaded() {
					// The worker is put into the map only after its constructor returns, so the
					// map lookup finds it only once that has happened.
					if(adWorkers != null && adWorkers.get(adPosition) != null) {
						adWorkers.get(adPosition).show((Activity) context);
						adLoaded = true;
						loadedScene = adPosition;
						layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						adLoading = false;
					}
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onAdFailed(String errorMap) {
					adLoading = false;
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMap);
				}

				@Override
				public void onAdClicked() {
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onAdShowed() {
					adLoading = false;
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onAdShowFailed() {
					adLoading = false;
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onAdClosed() {
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onSkippedVideo() {
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoFinish() {
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onStimulateSuccess() {
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onRewardFinish() {
					Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			});
			if (adWorkers != null) {
				adWorkers.put(adPosition, adWorker);
			}
		}
		// A cached worker is loaded again on each call that gets past the guards above; adLoading
		// is reset by the failed, showed or loaded callbacks.
		adWorker.load();
		adLoading = true;
	}


	/**
	 * Builds the rotation once: one full 360-degree turn every 2000 ms around the view centre,
	 * linear and repeating forever. It is restarted only if it never started or has ended.
	 */
	private void startRotation(View v) {
		if(rotateAnimation == null) {
			rotateAnimation = new RotateAnimation(0.0F, 360.0F,  Animation.RELATIVE_TO_SELF, 0.5F,  Animation.RELATIVE_TO_SELF, 0.5F);
			LinearInterpolator lir = new LinearInterpolator();
			rotateAnimation.setInterpolator(lir);
			rotateAnimation.setDuration(2000L);
			rotateAnimation.setRepeatCount(-1);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setStartOffset(10L);
			v.setAnimation(rotateAnimation);
		}
		if(!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
			rotateAnimation.start();
		}
	}

	/**
	 * The pulse animator is created once for the first view passed in and repeats forever after a
	 * 100 ms delay; it is started again whenever it is not running.
	 */
	private void startPulse(View v) {
		if(scaleAnimator == null) {
			scaleAnimator = createPulseAnimator(v);
			scaleAnimator.setRepeatCount(-1);
			scaleAnimator.setStartDelay(100L);
		}
		if(!scaleAnimator.isStarted() || !scaleAnimator.isRunning()) {
			scaleAnimator.start();
		}
	}

	/**
	 * Over a 1000 ms cycle the scale holds at 1 until 300 ms, grows linearly to 1.15 by 700 ms and
	 * returns to 1 at the end. The pivot at the left edge, 20dp down, makes the view grow
	 * rightward. The rotation track stays at 0 throughout.
	 */
	private ObjectAnimator createPulseAnimator(View v) {
		Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
		Keyframe kf1 = Keyframe.ofFloat(0.3f, 1f);
		kf1.setInterpolator(new LinearInterpolator());
		Keyframe kf2 = Keyframe.ofFloat(0.7f, 1.15f);
		kf2.setInterpolator(new LinearInterpolator());
		Keyframe kf3 = Keyframe.ofFloat(1f, 1f);

		PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);
		PropertyValuesHolder pvhRoZ = PropertyValuesHolder.ofKeyframe(View.ROTATION,
				Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(1f, 0f));
		v.setPivotX(0);
		v.setPivotY(SizeUtils.dp2px(20));
		return ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY, pvhRoZ).setDuration(1000);
	}


	public interface OnActionListener {
		void onActionClicked(String type);
	}

}
