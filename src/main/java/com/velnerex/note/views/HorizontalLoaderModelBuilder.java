package com.velnerex.note.views;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * A Builder interface for generating an EpoxyModel for a View of type {@link HorizontalLoader}.
 * <p>
 * The corresponding concrete model class is {@link HorizontalLoaderModel_}.
 */
public interface HorizontalLoaderModelBuilder {
  /**
   * Called after each bind with the model, the view and the adapter position.
   */
  HorizontalLoaderModelBuilder onBind(
      OnModelBoundListener<HorizontalLoaderModel_, HorizontalLoader> listener);

  HorizontalLoaderModelBuilder onUnbind(
      OnModelUnboundListener<HorizontalLoaderModel_, HorizontalLoader> listener);

  /**
   * The only state attribute of this builder besides the id and listeners.
   */
  HorizontalLoaderModelBuilder loading(boolean loading);
  HorizontalLoaderModelBuilder id(long id);

  HorizontalLoaderModelBuilder id(long key1, long key2);

  HorizontalLoaderModelBuilder id(@Nullable CharSequence key);

  HorizontalLoaderModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);
  HorizontalLoaderModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Any mix of numbers is combined into one id.
   */
  HorizontalLoaderModelBuilder id(@Nullable Number... ids);

  /**
   * A null callback is accepted here.
   */
  HorizontalLoaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
