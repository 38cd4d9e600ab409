/*
 * Binds HomeActivity's single FragmentTabHost, found under the framework tabhost id, into its
 * tabhost field. The lookup fails if the view is absent or of another type, and a one-time unbind
 * clears that field.
 */
package com.quamelio.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.v4.app.FragmentTabHost;

/**
 * @desc HomeActivity的ViewBinding
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;
        target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabhost = null;
    }
}
