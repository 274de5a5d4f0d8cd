/*
 * Stand-in for RongCloud's conversation screen (io.rong.imkit.fragment), which no registry serves.
 * Its views are built in code: the conversation's messages, a text box with a send button, and a
 * location button that asks the LocationProvider for a place to send.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private List<Message> messages;
    private BaseAdapter adapter;

    /** The conversation's URI, kept in the arguments so that a recreated screen has it again. */
    public void setUri(Uri uri) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("uri", uri);
        setArguments(arguments);
        open(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (messages == null) {
            open((Uri) getArguments().getParcelable("uri"));
        }
    }

    private void open(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        messages = RongIM.getInstance().getMessages(type, targetId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.getText().length() > 0) {
                    send(TextMessage.obtain(input.getText().toString()));
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        Button location = new Button(getActivity());
        location.setText("位置");
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.LocationProvider provider = RongIM.getLocationProvider();
                if (provider != null) {
                    provider.onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
                        @Override
                        public void onSuccess(LocationMessage message) {
                            send(message);
                        }

                        @Override
                        public void onFailure(String msg) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        bar.addView(location);
        root.addView(bar);
        return root;
    }

    /** Hands the message to the send listener, stores what it returns and shows it. */
    private void send(MessageContent content) {
        Message message = new Message(type, targetId, RongIM.getInstance().getCurrentUserId(), content);
        RongIM.OnSendMessageListener listener = RongIM.getInstance().getSendMessageListener();
        if (listener != null) {
            message = listener.onSend(message);
        }
        if (message == null) {
            return;
        }
        messages.add(message);
        if (listener != null) {
            // onSent always gets a null error code, since nothing can fail here; the library
            // passes a code such as NOT_IN_GROUP when sending fails.
            listener.onSent(message, null);
        }
        adapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Message message = messages.get(position);
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            final UserInfo user = sender != null ? sender : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
            LinearLayout row = new LinearLayout(getActivity());
            TextView name = new TextView(getActivity());
            name.setText(user.getName() + ": ");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        // The listener's return value is ignored, whereas in the library true
                        // means the click is handled and the default action skipped.
                        listener.onUserPortraitClick(getActivity(), type, user);
                    }
                }
            });
            row.addView(name);
            TextView text = new TextView(getActivity());
            MessageContent content = message.getContent();
            // Only text and location content is drawn, while the library has a view for each
            // registered message type.
            text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent()
                    : "[位置] " + ((LocationMessage) content).getPoi());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onMessageClick(getActivity(), v, message);
                    }
                }
            });
            row.addView(text);
            return row;
        }
    }
}
