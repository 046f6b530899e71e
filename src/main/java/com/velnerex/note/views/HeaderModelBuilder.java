/*
 * Lists the chained setters a caller uses to configure a header item: bind and unbind listeners, a
 * title given as text or as a string, formatted or plural resource, several id forms and a span
 * override. Each method returns the builder type so calls can be chained, and HeaderModel_ narrows
 * that return to itself.
 */
package com.velnerex.note.views;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A Builder interface for generating an EpoxyModel for a View of type {@link Header}.
 * <p>
 * The corresponding concrete model class is {@link HeaderModel_}.
 */
public interface HeaderModelBuilder {
  HeaderModelBuilder onBind(
      OnModelBoundListener<HeaderModel_, Header> listener);

  HeaderModelBuilder onUnbind(
      OnModelUnboundListener<HeaderModel_, Header> listener);

  /**
   * Marked nullable; HeaderModel_ stores a null title without rejecting it.
   */
  HeaderModelBuilder title(@Nullable CharSequence text);

  HeaderModelBuilder title(@StringRes int stringRes);

  HeaderModelBuilder title(@StringRes int stringRes, Object... formatArgs);

  HeaderModelBuilder titleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs);
  HeaderModelBuilder id(long id);

  HeaderModelBuilder id(long key1, long key2);

  HeaderModelBuilder id(@Nullable CharSequence key);

  HeaderModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);
  HeaderModelBuilder id(@Nullable CharSequence key, long id);

  HeaderModelBuilder id(@Nullable Number... ids);

  HeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
