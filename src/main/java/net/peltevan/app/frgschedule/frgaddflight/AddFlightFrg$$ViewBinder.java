/*
 * Looks up three views in the fragment's layout by id and stores them in the fragment's fields,
 * wiring a click on prl_address_from to call editAddressFrom; unbind clears the same three fields.
 */
package net.peltevan.app.frgschedule.frgaddflight;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class AddFlightFrg$$ViewBinder<T extends net.peltevan.app.frgschedule
        .frgaddflight.AddFlightFrg> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.prl_address_from, "field 'prl_address_from' and method 'editAddressFrom'");
        target.prl_address_from = view;
        // The listener captures target, which is why the parameter is final, and calls back into
        // it on each accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.editAddressFrom();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_address_from, "field 'tv_address_from'");
        target.tv_address_from = (TextView) finder.castView(view, R.id.tv_address_from, "field 'tv_address_from'");
        view = finder.findRequiredView(source, R.id.tv_address_to, "field 'tv_address_to'");
        target.tv_address_to = (TextView) finder.castView(view, R.id.tv_address_to, "field 'tv_address_to'");
    }

    @Override public void unbind(T target) {
        // Clears exactly the fields that bind set, so the fragment keeps no view references after
        // unbind.
        target.prl_address_from = null;
        target.tv_address_from = null;
        target.tv_address_to = null;
    }
}
