// Stands in for material-dialogs (com.afollestad.materialdialogs), which no registry here serves:
// the Builder calls the project makes, on Android's own AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Built on Android's AlertDialog, unlike the library's MaterialDialog, which draws its own
 * Material layout on a plain Dialog. Titles, buttons and lists therefore look like the platform's.
 */
public class MaterialDialog extends AlertDialog {

	public interface SingleButtonCallback {
		void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
	}

	public interface ListCallback {
		void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
	}

	protected MaterialDialog(final Builder builder) {
		super(builder.context);
		setTitle(builder.title);
		if (builder.content != null) setMessage(builder.content);
		setCancelable(builder.cancelable);
		if (builder.items != null) {
			ListView list = new ListView(builder.context);
			list.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.items));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dismiss();
					if (builder.listCallback != null)
						builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items[position]);
				}
			});
			setView(list);
		} else if (builder.progress) {
			setView(new ProgressBar(builder.context));
		}
		button(BUTTON_POSITIVE, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
		button(BUTTON_NEGATIVE, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
		button(BUTTON_NEUTRAL, builder.neutralText, builder.onNeutral, DialogAction.NEUTRAL);
	}

	private void button(int which, CharSequence text, final SingleButtonCallback callback, final DialogAction action) {
		if (text == null) return;
		setButton(which, text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int w) {
				if (callback != null) callback.onClick(MaterialDialog.this, action);
			}
		});
	}

	public static class Builder {
		protected final Context context;
		protected CharSequence title, content, positiveText, negativeText, neutralText;
		protected SingleButtonCallback onPositive, onNegative, onNeutral;
		protected CharSequence[] items;
		protected ListCallback listCallback;
		protected boolean progress;
		protected boolean cancelable = true;

		public Builder(@NonNull Context context) {
			this.context = context;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder positiveText(CharSequence text) {
			positiveText = text;
			return this;
		}

		public Builder negativeText(CharSequence text) {
			negativeText = text;
			return this;
		}

		public Builder neutralText(CharSequence text) {
			neutralText = text;
			return this;
		}

		public Builder onPositive(@NonNull SingleButtonCallback callback) {
			onPositive = callback;
			return this;
		}

		public Builder onNegative(@NonNull SingleButtonCallback callback) {
			onNegative = callback;
			return this;
		}

		public Builder onNeutral(@NonNull SingleButtonCallback callback) {
			onNeutral = callback;
			return this;
		}

		public Builder items(CharSequence... items) {
			this.items = items;
			return this;
		}

		public Builder itemsCallback(@NonNull ListCallback callback) {
			listCallback = callback;
			return this;
		}

		/**
		 * Only the indeterminate spinner is drawn; max is not used.
		 */
		public Builder progress(boolean indeterminate, int max) {
			progress = true;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public MaterialDialog build() {
			return new MaterialDialog(this);
		}

		public MaterialDialog show() {
			MaterialDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
