/*
 * Holds typed references to the views of one inflated template preview page. inflate creates the
 * view tree, and bind looks up each required child by id and hands all of them to the constructor;
 * callers then reach the views through the public fields. Both inflate overloads end in bind, so a
 * layout missing any of the eleven child ids fails when the binding is created rather than on
 * later use.
 */
package com.elvano.videomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of one full-screen template page (item_preview_template).
 */
public final class ItemPreviewTemplateBinding implements ViewBinding {
    /**
     * Each field is set once by the constructor; when bind builds the binding, root is the
     * inflated view itself and the rest are views found beneath it.
     */
    public final ConstraintLayout root;
    public final PlayerView playerView;
    public final ProgressBar progressBar2;
    public final FrameLayout hintBackgroundSwipeAnimFirst;
    public final AppCompatTextView tvItemTitle;
    public final AppCompatTextView tvStatisticVis;
    public final AppCompatTextView tvStatisticUsage;
    public final LinearLayoutCompat topBar;
    public final AppCompatImageView btnItemBack;
    public final MaterialButton btnUseNow;
    public final AppCompatImageView share;
    public final MaterialButton btnSelect;

    /**
     * Takes the views as given, without checks; bind is the path that verifies each one exists.
     */
    public ItemPreviewTemplateBinding(ConstraintLayout root, PlayerView playerView, ProgressBar progressBar2, FrameLayout hintBackgroundSwipeAnimFirst, AppCompatTextView tvItemTitle, AppCompatTextView tvStatisticVis, AppCompatTextView tvStatisticUsage, LinearLayoutCompat topBar, AppCompatImageView btnItemBack, MaterialButton btnUseNow, AppCompatImageView share, MaterialButton btnSelect) {
        this.root = root;
        this.playerView = playerView;
        this.progressBar2 = progressBar2;
        this.hintBackgroundSwipeAnimFirst = hintBackgroundSwipeAnimFirst;
        this.tvItemTitle = tvItemTitle;
        this.tvStatisticVis = tvStatisticVis;
        this.tvStatisticUsage = tvStatisticUsage;
        this.topBar = topBar;
        this.btnItemBack = btnItemBack;
        this.btnUseNow = btnUseNow;
        this.share = share;
        this.btnSelect = btnSelect;
    }

    /**
     * Returns the same root on every call.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemPreviewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root from,
        // so the root's layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_preview_template; the root is added to parent only when attachToParent is true.
     */
    public static ItemPreviewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params that match that container. False
        // keeps it from attaching, so the addView below is the only attach.
        View view = inflater.inflate(R.layout.item_preview_template, parent, false);
        if (attachToParent) {
            // A null parent here with attachToParent true throws NullPointerException, so callers
            // that attach must pass a parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated item_preview_template; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static ItemPreviewTemplateBinding bind(@NonNull View view) {
        // findChildViewById searches the view's children, not the view itself. The checks run in
        // field order, and the first missing id stops the bind.
        PlayerView playerView = ViewBindings.findChildViewById(view, R.id.player_view);
        if (playerView == null) {
            throw missing(view, R.id.player_view);
        }
        ProgressBar progressBar2 = ViewBindings.findChildViewById(view, R.id.progress_bar_2);
        if (progressBar2 == null) {
            throw missing(view, R.id.progress_bar_2);
        }
        FrameLayout hintBackgroundSwipeAnimFirst = ViewBindings.findChildViewById(view, R.id.hint_background_swipe_anim_first);
        if (hintBackgroundSwipeAnimFirst == null) {
            throw missing(view, R.id.hint_background_swipe_anim_first);
        }
        AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(view, R.id.tv_item_title);
        if (tvItemTitle == null) {
            throw missing(view, R.id.tv_item_title);
        }
        AppCompatTextView tvStatisticVis = ViewBindings.findChildViewById(view, R.id.tv_statistic_vis);
        if (tvStatisticVis == null) {
            throw missing(view, R.id.tv_statistic_vis);
        }
        AppCompatTextView tvStatisticUsage = ViewBindings.findChildViewById(view, R.id.tv_statistic_usage);
        if (tvStatisticUsage == null) {
            throw missing(view, R.id.tv_statistic_usage);
        }
        LinearLayoutCompat topBar = ViewBindings.findChildViewById(view, R.id.top_bar);
        if (topBar == null) {
            throw missing(view, R.id.top_bar);
        }
        AppCompatImageView btnItemBack = ViewBindings.findChildViewById(view, R.id.btn_item_back);
        if (btnItemBack == null) {
            throw missing(view, R.id.btn_item_back);
        }
        MaterialButton btnUseNow = ViewBindings.findChildViewById(view, R.id.btn_use_now);
        if (btnUseNow == null) {
            throw missing(view, R.id.btn_use_now);
        }
        AppCompatImageView share = ViewBindings.findChildViewById(view, R.id.share);
        if (share == null) {
            throw missing(view, R.id.share);
        }
        MaterialButton btnSelect = ViewBindings.findChildViewById(view, R.id.btn_select);
        if (btnSelect == null) {
            throw missing(view, R.id.btn_select);
        }
        // The cast is where a root of another type fails, with ClassCastException, after all
        // children were found.
        return new ItemPreviewTemplateBinding((ConstraintLayout) view, playerView, progressBar2, hintBackgroundSwipeAnimFirst, tvItemTitle, tvStatisticVis, tvStatisticUsage, topBar, btnItemBack, btnUseNow, share, btnSelect);
    }

    private static NullPointerException missing(View view, int id) {
        // Builds the exception without throwing it, so bind can write throw missing(...); the
        // message carries the id's full resource name, in package:type/entry form.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
