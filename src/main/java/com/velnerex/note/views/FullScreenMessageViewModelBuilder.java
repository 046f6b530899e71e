/*
 * Declares the chainable setters used to configure a full-screen message item: an identity through
 * any of six id overloads, bind and unbind listeners, a span-size override, a title given as text
 * or as a string or plural resource, and an icon drawable resource. Each method returns the
 * builder so calls chain, and the listeners are typed to FullScreenMessageViewModel_ and
 * FullScreenMessageView.
 */
package com.velnerex.note.views;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface FullScreenMessageViewModelBuilder {
  FullScreenMessageViewModelBuilder id(long id);

  FullScreenMessageViewModelBuilder id(long id1, long id2);

  FullScreenMessageViewModelBuilder id(@Nullable CharSequence key);

  FullScreenMessageViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  FullScreenMessageViewModelBuilder id(@Nullable CharSequence key1, long key2);

  FullScreenMessageViewModelBuilder id(@Nullable Number... ids);

  FullScreenMessageViewModelBuilder onBind(OnModelBoundListener<FullScreenMessageViewModel_, FullScreenMessageView> listener);

  FullScreenMessageViewModelBuilder onUnbind(OnModelUnboundListener<FullScreenMessageViewModel_, FullScreenMessageView> listener);

  FullScreenMessageViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The literal title is marked non-null here, unlike the nullable literal setters in the add/edit
   * model.
   */
  FullScreenMessageViewModelBuilder title(@NonNull CharSequence title);

  FullScreenMessageViewModelBuilder title(@StringRes int stringRes);

  FullScreenMessageViewModelBuilder title(@StringRes int stringRes, Object... formatArgs);

  FullScreenMessageViewModelBuilder titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  FullScreenMessageViewModelBuilder iconRes(@DrawableRes int iconRes);
}
