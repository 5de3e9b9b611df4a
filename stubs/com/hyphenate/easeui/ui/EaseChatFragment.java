// Stand-in for the Hyphenate EaseUI kit (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.List;

/** Lists the conversation of argument "userId", sends typed text to it and lists arriving messages. */
public class EaseChatFragment extends Fragment {
    private String userId;
    private String name;
    private String avatar;
    private TextView nameView;
    private ImageView avatarView;
    private ArrayAdapter<String> adapter;

    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Runnable show = () -> {
                for (EMMessage message : messages) {
                    if (userId != null && userId.equals(message.conversationId())) {
                        show(message);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                show.run();
            } else {
                new Handler(Looper.getMainLooper()).post(show);
            }
        }
    };

    public EaseChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userId = getArguments() == null ? null : getArguments().getString("userId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(getContext());
        avatarView = new ImageView(getContext());
        nameView = new TextView(getContext());
        header.addView(avatarView, new LinearLayout.LayoutParams(96, 96));
        header.addView(nameView);
        root.addView(header);

        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(getContext());
        EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.isEmpty()) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(text, userId);
            EMClient.getInstance().chatManager().sendMessage(message);
            show(message);
            input.setText("");
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow);

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                show(message);
            }
        }
        showPeer();
        EMClient.getInstance().chatManager().addMessageListener(listener);
        return root;
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(listener);
        nameView = null;
        super.onDestroyView();
    }

    /** Shows the peer's name and avatar; kept until the view exists if called earlier. */
    public void setData(String name, String id, String avatar) {
        this.name = name;
        this.avatar = avatar;
        if (nameView != null) {
            showPeer();
        }
    }

    private void showPeer() {
        nameView.setText(name);
        if (avatar != null) {
            Glide.with(this).load(avatar).into(avatarView);
        }
    }

    /**
     * Only text and voice bodies become rows in this stub, a voice message as its length and a
     * double quote (a 12-second clip shows as 12"), and other bodies are skipped, while EaseUI's
     * chat fragment also draws image, file and other message rows.
     */
    private void show(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            adapter.add(((EMTextMessageBody) message.getBody()).getMessage());
        } else if (message.getBody() instanceof EMVoiceMessageBody) {
            adapter.add(((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
        }
    }
}
