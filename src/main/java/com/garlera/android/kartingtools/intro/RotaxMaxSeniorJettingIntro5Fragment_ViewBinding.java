/*
 * Connects two clickable views in an inflated layout to a fragment's buy and subscribe handlers,
 * and removes that wiring later. The constructor finds both views inside source, keeps references
 * to them and attaches listeners that call the target. unbind must follow construction and may run
 * only once, because it clears target and uses that as its marker.
 */
package com.garlera.android.kartingtools.intro;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class RotaxMaxSeniorJettingIntro5Fragment_ViewBinding<T extends RotaxMaxSeniorJettingIntro5Fragment> implements Unbinder {
    protected T target;

    private View jettingBuyView;

    private View jettingSubscribeView;

    public RotaxMaxSeniorJettingIntro5Fragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;


        View view;
        // findRequiredView fails if the layout has no view with this id, and the quoted text names
        // the handler in that error.
        view = finder.findRequiredView(source, R.id.jettingBuy, "method 'onBuyClick'");
        jettingBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBuyClick();
            }
        });
        view = finder.findRequiredView(source, R.id.jettingSubscribe, "method 'onSubscribeButtonClick'");
        jettingSubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubscribeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws here instead of touching
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        jettingBuyView.setOnClickListener(null);
        jettingBuyView = null;
        jettingSubscribeView.setOnClickListener(null);
        jettingSubscribeView = null;

        this.target = null;
    }
}
