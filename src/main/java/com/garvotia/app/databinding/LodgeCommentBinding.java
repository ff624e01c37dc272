package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.garvotia.app.pojo.BaseLodgeData;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Gives typed access to the views of activity_comment_new, plus two bindable inputs: the lodge
 * item and a Handler. Every view field is final and set once in the constructor.
 */
public abstract class LodgeCommentBinding extends android.databinding.ViewDataBinding {

    /**
     * The username.
     */
    @NonNull
    public final MaterialAutoCompleteTextView username;
    /**
     * The autocomplete email.
     */
    @NonNull
    public final CheckBox autocompleteEmail;
    /**
     * The autocomplete username.
     */
    @NonNull
    public final CheckBox autocompleteUsername;
    /**
     * The cleanliness question.
     */
    @NonNull
    public final TextView cleanlinessQuestion;
    /**
     * The cleanliness rating.
     */
    @NonNull
    public final DiscreteSeekBar cleanlinessRating;
    /**
     * The comment.
     */
    @NonNull
    public final MaterialEditText comment;
    /**
     * The comment title.
     */
    @NonNull
    public final MaterialEditText commentTitle;
    /**
     * The email.
     */
    @NonNull
    public final MaterialAutoCompleteTextView email;
    /**
     * The friendliness question.
     */
    @NonNull
    public final TextView friendlinessQuestion;
    /**
     * The friendliness rating.
     */
    @NonNull
    public final DiscreteSeekBar friendlinessRating;
    /**
     * The lodge name.
     */
    @NonNull
    public final TextView lodgeName;
    /**
     * This is the ScrollView of the layout. LodgeCommentBindingImpl fills it from slot 0.
     */
    @NonNull
    public final ScrollView mainContainer;
    /**
     * The place name.
     */
    @NonNull
    public final TextView placeName;
    /**
     * The Services question.
     */
    @NonNull
    public final TextView servicesQuestion;
    /**
     * The Services rating.
     */
    @NonNull
    public final DiscreteSeekBar servicesRating;
    /**
     * The submit feedback.
     */
    @NonNull
    public final LinearLayout submitFeedback;
    /**
     * The toolbar.
     */
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected BaseLodgeData mItem;
    @Bindable
    protected Handler mHandler;

    /**
     * Instantiates a new Lodge comment binding.
     *
     * @param _bindingComponent    the binding component
     * @param _root                the root
     * @param _localFieldCount     the local field count
     * @param autocompleteEmail    the autocomplete email
     * @param autocompleteUsername the autocomplete username
     * @param cleanlinessQuestion  the cleanliness question
     * @param cleanlinessRating    the cleanliness rating
     * @param comment              the comment
     * @param commentTitle         the comment title
     * @param email                the email
     * @param friendlinessQuestion the friendliness question
     * @param friendlinessRating   the friendliness rating
     * @param lodgeName            the lodge name
     * @param mainContainer        the main container
     * @param placeName            the place name
     * @param servicesQuestion     the services question
     * @param servicesRating       the services rating
     * @param submitFeedback       the submit feedback
     * @param toolbar              the toolbar
     * @param username             the username
     */
    protected LodgeCommentBinding(android.databinding.DataBindingComponent _bindingComponent
            , View _root
            , int _localFieldCount
            , CheckBox autocompleteEmail
            , CheckBox autocompleteUsername
            , TextView cleanlinessQuestion
            , DiscreteSeekBar cleanlinessRating
            , MaterialEditText comment
            , MaterialEditText commentTitle
            , MaterialAutoCompleteTextView email
            , TextView friendlinessQuestion
            , DiscreteSeekBar friendlinessRating
            , TextView lodgeName
            , ScrollView mainContainer
            , TextView placeName
            , TextView servicesQuestion
            , DiscreteSeekBar servicesRating
            , LinearLayout submitFeedback
            , Toolbar toolbar
            , MaterialAutoCompleteTextView username
    ) {
        // The local field count is the number of observable fields watched.
        // LodgeCommentBindingImpl passes 0, so no field listeners are registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.autocompleteEmail = autocompleteEmail;
        this.autocompleteUsername = autocompleteUsername;
        this.cleanlinessQuestion = cleanlinessQuestion;
        this.cleanlinessRating = cleanlinessRating;
        this.comment = comment;
        this.commentTitle = commentTitle;
        this.email = email;
        this.friendlinessQuestion = friendlinessQuestion;
        this.friendlinessRating = friendlinessRating;
        this.lodgeName = lodgeName;
        this.mainContainer = mainContainer;
        this.placeName = placeName;
        this.servicesQuestion = servicesQuestion;
        this.servicesRating = servicesRating;
        this.submitFeedback = submitFeedback;
        this.toolbar = toolbar;
        this.username = username;
    }

    /**
     * Gets item.
     *
     * @return the item
     */
    @Nullable
    public BaseLodgeData getItem() {
        // Null until setItem stores a value, or after setItem is called with null.
        return mItem;
    }

    /**
     * Gets handler.
     *
     * @return the handler
     */
    @Nullable
    public Handler getHandler() {
        // Null until setHandler stores a value. LodgeCommentBindingImpl passes it unchanged to the
        // place-title lookup, even when it is null.
        return mHandler;
    }

    /**
     * Inflate lodge comment binding.
     *
     * @param inflater   the inflater
     * @param root       the root
     * @param attachToRoot the attach to root
     * @return the lodge comment binding
     */
    @NonNull
    public static LodgeCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate lodge comment binding.
     *
     * @param inflater           the inflater
     * @param root               the root
     * @param attachToRoot         the attach to root
     * @param bindingComponent   the binding component
     * @return the lodge comment binding
     */
    @NonNull
    public static LodgeCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params, and the returned view is not
        // added to it.
        return android.databinding.DataBindingUtil.<LodgeCommentBinding>inflate(inflater, com.garvotia.app.R.layout.activity_comment_new, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflate lodge comment binding.
     *
     * @param inflater the inflater
     * @return the lodge comment binding
     */
    @NonNull
    public static LodgeCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate lodge comment binding.
     *
     * @param inflater           the inflater
     * @param bindingComponent   the binding component
     * @return the lodge comment binding
     */
    @NonNull
    public static LodgeCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the view gets no container layout params and is not
        // attached. The caller must add it.
        return android.databinding.DataBindingUtil.<LodgeCommentBinding>inflate(inflater, com.garvotia.app.R.layout.activity_comment_new, null, false, bindingComponent);
    }

    /**
     * Bind lodge comment binding.
     *
     * @param view the view
     * @return the lodge comment binding
     */
    public static LodgeCommentBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_comment_new layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind lodge comment binding.
     *
     * @param view             the view
     * @param bindingComponent the binding component
     * @return the lodge comment binding
     */
    public static LodgeCommentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view has to come from activity_comment_new.
        return (LodgeCommentBinding) bind(bindingComponent, view, com.garvotia.app.R.layout.activity_comment_new);
    }

    /**
     * Sets item.
     *
     * @param Item the item
     */
    public abstract void setItem(@Nullable BaseLodgeData Item);

    /**
     * Sets handler.
     *
     * @param Handler the handler
     */
    public abstract void setHandler(@Nullable Handler Handler);
}
