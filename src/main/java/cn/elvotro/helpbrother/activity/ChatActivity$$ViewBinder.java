/*
 * Binds ChatActivity's toolbar and the FrameLayout that hosts the chat fragment, both required by
 * id, and clears them on unbind. The frame must be bound before the activity adds its fragment
 * into that container.
 */
package cn.elvotro.helpbrother.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.elvotro.helpbrother.R;
import cn.elvotro.helpbrother.view.Toolbarr;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_chatact, "field 'toolbarChatact'");
    target.toolbarChatact = finder.castView(view, R.id.toolbar_chatact, "field 'toolbarChatact'");
    view = finder.findRequiredView(source, R.id.fl_chat_chatact, "field 'flChatChatact'");
    target.flChatChatact = finder.castView(view, R.id.fl_chat_chatact, "field 'flChatChatact'");
  }

  @Override public void unbind(T target) {
    target.toolbarChatact = null;
    target.flChatChatact = null;
  }
}
