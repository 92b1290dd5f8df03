/*
 * Binds the service data layout, whose root is a SwipeRefreshLayout wrapping a RecyclerView and a
 * FloatingActionButton. inflate builds R.layout.part_service_data_container, can attach it to a
 * parent, and hands the root to bind. bind looks up fab and filesContainer by id and throws,
 * naming the first one missing. The root is exposed twice, through getRoot and through the public
 * swipeLayout field, and both refer to the same object.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.velmerix.passworddepot.R;

/**
 * Contains service data (directories and files).
 */
public final class PartServiceDataContainerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Contains service directories and files.
   */
  @NonNull
  public final RecyclerView filesContainer;

  /**
   * Same instance as rootView; bind fills it from the root itself rather than from a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Private, so instances come only from bind, which passes the root both as rootView and as
   * swipeLayout.
   */
  private PartServiceDataContainerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView filesContainer,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.filesContainer = filesContainer;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartServiceDataContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartServiceDataContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and false keeps the inflated root as the return value. A
    // null parent with attachToParent true fails at the addView below.
    View root = inflater.inflate(R.layout.part_service_data_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartServiceDataContainerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id at that view. For example, if fab is found but
    // files_container is not, the exception names files_container.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.files_container;
      RecyclerView filesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filesContainer == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast rather than searched for;
      // findChildViewById searches only below the root. A root of another type throws
      // ClassCastException here.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      return new PartServiceDataContainerBinding((SwipeRefreshLayout) rootView, fab, filesContainer,
          swipeLayout);
    }
    // getResourceName turns the failed id into its readable full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
