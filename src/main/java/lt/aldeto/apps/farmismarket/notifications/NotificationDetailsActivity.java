/*
 * Shows one push notification's full content on a screen with a collapsing header, reading a
 * RemoteMessage from the launching intent. onCreate sets up the translucent window, binds the
 * views and toolbar and starts with the header collapsed. onStart then fills the title, body,
 * optional action button and header image from the message every time the screen becomes visible.
 * A message without a notification block closes the screen with a toast.
 */
package lt.aldeto.apps.farmismarket.notifications;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.messaging.RemoteMessage;

import app.promo.base.MvpActivity;
import app.promo.notifications.NotificationHelper;
import app.promo.notifications.NotificationPresenter;
import app.promo.notifications.NotificationView;

import lt.aldeto.apps.farmismarket.R;

public class NotificationDetailsActivity extends MvpActivity<NotificationPresenter, NotificationView> implements NotificationView {

	/**
	 * Set in onStart from the intent extra "remote_message", and null until then.
	 */
	public RemoteMessage remoteMessage;

	@Override
	public Toolbar getToolbar() {
		return toolbar;
	}

	@Override
	public NotificationPresenter createPresenter() {
		return new NotificationPresenter(this);
	}

	public AppBarLayout appBarLayout;
	public CollapsingToolbarLayout collapsingToolbar;

	public Toolbar toolbar;
	public ImageView headerImage;
	public TextView contentText;
	public TextView detailedMessageView;
	public Button actionButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window flags are set before super.onCreate and before the layout is inflated. On API
		// 21 and up the status bar is made transparent so the header can draw behind it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		setInsetsEnabled(true);

		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_notification_details);

		appBarLayout = findViewById(R.id.appbar_primary);
		collapsingToolbar = findViewById(R.id.container_collapsing_header);
		toolbar = findViewById(R.id.toolbar_actionbar);
		headerImage = findViewById(R.id.image_notification_header);
		contentText = findViewById(R.id.text_notification_content);
		detailedMessageView = findViewById(R.id.text_notification_detailed_message);
		actionButton = findViewById(R.id.button_notification_action);

		// The getSupportActionBar calls below depend on this call having installed the toolbar as
		// the action bar.
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Starts collapsed with no animation; onStart collapses it again when there is no image
		// and never expands it.
		appBarLayout.setExpanded(false, false);
	}

	@Override
	public void initViews() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The up arrow enabled in onCreate closes this screen instead of navigating to a parent.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Read on every onStart, so the views are refilled from the same intent whenever the
		// screen returns to the foreground.
		Intent receivedIntent = getIntent();
		remoteMessage = receivedIntent.getParcelableExtra("remote_message");

		final RemoteMessage.Notification notification;
		// Both the message and its notification block are required; a data-only message goes to
		// the else branch and closes the screen.
		if (remoteMessage != null && (notification = remoteMessage.getNotification()) != null) {

			String notificationTitle = notification.getTitle();
			// The same title goes to the toolbar, the action bar and the collapsing layout; a null
			// or empty title uses the full_notification string for all three.
			if (!TextUtils.isEmpty(notificationTitle)) {
				toolbar.setTitle(notificationTitle);
				getSupportActionBar().setTitle(notificationTitle);
				collapsingToolbar.setTitle(notificationTitle);
			} else {
				toolbar.setTitle(getBaseContext().getString(R.string.full_notification));
				getSupportActionBar().setTitle(getBaseContext().getString(R.string.full_notification));
				collapsingToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
			}

			String notificationMessage = notification.getBody();
			if (!TextUtils.isEmpty(notificationMessage)) {
				contentText.setText(notificationMessage);
				contentText.setVisibility(View.VISIBLE);
			} else {
				contentText.setVisibility(View.GONE);
			}

			//Detailed content
			detailedMessageView.setVisibility(View.GONE);
			String detailedWeb = "";
			if (!TextUtils.isEmpty(detailedWeb)) {
				detailedMessageView.setText(Html.fromHtml(detailedWeb));
				detailedMessageView.setVisibility(View.VISIBLE);

			} else {
				detailedMessageView.setVisibility(View.GONE);
			}

			// Both values come from the message's data map; button_term_key may be null and is
			// passed on as is to resolveStringResource.
			String contentUrl = remoteMessage.getData().get("content_url");
			String buttonTermKey = remoteMessage.getData().get("button_term_key");
			// Without content_url the button keeps whatever visibility the layout gives it.
			if (contentUrl != null) {
				try {
					actionButton.setText(NotificationHelper.INSTANCE.resolveStringResource(this, buttonTermKey));

					Intent actionIntent = NotificationHelper.INSTANCE.createViewIntent(contentUrl);
					actionButton.setOnClickListener(new ActionClickListener(actionIntent));
					actionButton.setVisibility(View.VISIBLE);
				} catch (Throwable t) {
					t.printStackTrace();
					actionButton.setVisibility(View.GONE);
				}
			}

			Uri pictureUrl = notification.getImageUrl();
			// Glide loads the image asynchronously into the header; without an image the header
			// stays collapsed.
			if (pictureUrl != null) {
				com.bumptech.glide.Glide.with(headerImage).load(pictureUrl).into(headerImage);
			} else {
				appBarLayout.setExpanded(false, false);
			}
		} else {
			Toast.makeText(this, R.string.notification_empty, Toast.LENGTH_LONG).show();
			finish();
		}

	}

	/**
	 * An inner, non-static class, so onClick can call the activity's startActivity with the intent
	 * captured at construction.
	 */
	public class ActionClickListener implements View.OnClickListener {
		public Intent intent;

		public ActionClickListener(Intent intent) {
			this.intent = intent;
		}

		@Override
		public void onClick(View view) {
			startActivity(intent);
		}
	}
}
