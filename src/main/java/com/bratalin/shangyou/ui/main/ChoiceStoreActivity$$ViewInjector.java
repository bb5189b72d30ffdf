/*
 * Binds ChoiceStoreActivity's two RecyclerView fields, lvLeft and lvRight, to the views with ids
 * lv_left and lv_right in the given source. inject must run before the activity uses either field,
 * and reset clears both fields.
 */
package com.bratalin.shangyou.ui.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;

public class ChoiceStoreActivity$$ViewInjector<T extends ChoiceStoreActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_left, "field 'lvLeft'");
        target.lvLeft = finder.castView(view, R.id.lv_left, "field 'lvLeft'");
        view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
        target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
    }

    @Override
    public void reset(T target) {
        target.lvLeft = null;
        target.lvRight = null;
    }
}
