/*
 * Gives typed access to the ListView, the load-more ProgressBar and the SwipeRefreshLayout of the
 * activity_shared_files layout. inflate builds the tree and passes its root to bind. bind finds
 * the three views by id below that root and builds the holder only when every one is present. A
 * missing view stops the lookups and throws, naming that view.
 */
package com.selvizo.exhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.selvizo.exhibition.R;

public final class ActivitySharedFilesBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to LinearLayout. It is distinct from swipeLayout, which
   * is found by id below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private ActivitySharedFilesBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull ProgressBar pbLoadMore, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.pbLoadMore = pbLoadMore;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView by hand means the returned root is
    // always the layout's own view. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_shared_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedFilesBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported when it is missing.
    String missingId;
    // Lookups run in declaration order. Example: if list_view and pb_load_more are both missing,
    // the break comes at "listView", so only that name reaches the exception message.
    missingId: {
      missingId = "listView";
      ListView listView = rootView.findViewById(R.id.list_view);
      if (listView == null) {
        break missingId;
      }

      missingId = "pbLoadMore";
      ProgressBar pbLoadMore = rootView.findViewById(R.id.pb_load_more);
      if (pbLoadMore == null) {
        break missingId;
      }

      missingId = "swipeLayout";
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_layout);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivitySharedFilesBinding((LinearLayout) rootView, listView, pbLoadMore,
          swipeLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
