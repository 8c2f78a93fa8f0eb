/*
 * Shows the chat home: a row of category tabs, the room list of the checked tab, and a search box.
 * The view is built in onCreateView, which either asks ChatRoomManager for the categories or
 * rebuilds the tabs from those kept from an earlier view. showCategories turns a list into tabs
 * and checks one; the check reaches onCheckedChanged, which calls loadCategory to set
 * currentCategory and send the request. Tab ids are positions in categories plus one, so
 * categories and categoryGroup's children must change together, as addTab does. The callback stays
 * registered from onCreate to onDestroy, across every view.
 */
package com.welvavan.ui.chat;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.chat.ChatCategory;
import com.welvavan.module.chat.ChatRoomInfo;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室首页：分类标签、分类下的聊天室列表和搜索。A search adds the tab "搜索" with its results. A
 * tapped room is joined (a room with a password asks for it first), and a granted join opens the
 * room. Results arrive as events handled by ChatHomeCallback.
 */
public class ChatHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * One handler object, so the remove in onDestroy undoes exactly the add in onCreate.
     */
    private CallbackHandler callback = new ChatHomeCallback(this);

    RadioGroup categoryGroup;
    ListView listView;
    TextView tipText;
    private EditText searchEdit;
    ChatHomeAdapter adapter;

    /**
     * The tabs in order; tab i has the radio id i + 1.
     */
    final List<ChatCategory> categories = new ArrayList<ChatCategory>();
    /**
     * The tab last loaded, kept across views so onResume and showCategories can go back to it;
     * null until the first load.
     */
    ChatCategory currentCategory;
    /**
     * The last non-empty trimmed search text; the search tab searches it again each time it is
     * loaded.
     */
    String searchKey;
    /**
     * The room of the latest join request, overwritten by each tap on a room.
     */
    ChatRoomInfo joiningRoom;

    /**
     * Makes a new fragment with no arguments, so all its state starts empty.
     */
    public static ChatHomeFragment a() {
        return new ChatHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so answers to requests sent from onCreateView still
        // reach the callback.
        EventNotifyCenter.add(GameListEvent.class, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_home, container, false);
        categoryGroup = (RadioGroup) view.findViewById(R.id.cat_radios);
        categoryGroup.setOnCheckedChangeListener(this);
        listView = (ListView) view.findViewById(R.id.listview);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        // The tip text doubles as the list's empty view, so "加载中..." and "暂无聊天室" show only while
        // the list has no rows.
        listView.setEmptyView(tipText);
        adapter = new ChatHomeAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        searchEdit = (EditText) view.findViewById(R.id.search_edit);
        view.findViewById(R.id.search_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        // The tabs are built again with the view, from the categories already loaded.
        List<ChatCategory> loaded = new ArrayList<ChatCategory>(categories);
        // Cleared before showCategories refills it through addTab, since the new RadioGroup has no
        // tabs and ids must match positions.
        categories.clear();
        // An empty list means no categories were ever shown, so they are requested instead of
        // rebuilt.
        if (loaded.isEmpty()) {
            tipText.setText("加载中...");
            ChatRoomManager.getInstance().requestRoomList();
        } else {
            showCategories(loaded);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A room created meanwhile shows up on coming back.
        if (currentCategory != null) {
            loadCategory(currentCategory);
        }
    }

    /**
     * One tab per category; the current one, else the first, is selected and loaded.
     */
    final void showCategories(List<ChatCategory> list) {
        // Read before the clear, because indexOf below needs the old category; indexOf uses
        // equals, so an equal category from a new list still matches.
        ChatCategory selected = currentCategory;
        // Drops the old tabs so ids start again at 1.
        categoryGroup.removeAllViews();
        categories.clear();
        for (ChatCategory category : list) {
            addTab(category);
        }
        if (categories.isEmpty()) {
            tipText.setText("暂无聊天室");
        } else {
            // Example: three tabs with the previous category second gives index 1 and checks id 2;
            // if it is absent, index -1 falls back to id 1, the first tab. The check leads on to
            // loadCategory.
            int index = categories.indexOf(selected);
            categoryGroup.check((index < 0 ? 0 : index) + 1);
        }
    }

    private void addTab(ChatCategory category) {
        categories.add(category);
        RadioButton tab = new RadioButton(getActivity());
        // The id is the new size, so the tab at index i gets id i + 1; starting at 1 keeps ids
        // clear of RadioGroup's -1 for no check.
        tab.setId(categories.size());
        tab.setText(category.categoryName);
        categoryGroup.addView(tab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skips -1 from a cleared check and any id past the tabs; id 3 loads categories.get(2).
        if (checkedId > 0 && checkedId <= categories.size()) {
            loadCategory(categories.get(checkedId - 1));
        }
    }

    /**
     * Asks for the rooms of the category, or searches again for the search tab.
     */
    final void loadCategory(ChatCategory category) {
        currentCategory = category;
        // Empties the list at once so rooms of the previous tab never show under the new one while
        // the answer is pending.
        adapter.setItems(new ArrayList<ChatRoomInfo>());
        tipText.setText("加载中...");
        // Id -1 sends the stored searchKey to searchChatRoom instead of asking for the category's
        // rooms.
        if (category.categoryId == -1) {
            ChatRoomManager.getInstance().searchChatRoom(searchKey);
        } else {
            ChatRoomManager.getInstance().requestChatListInfo(category);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            // Trimmed, so a key of only spaces counts as empty and is refused with a toast.
            String key = searchEdit.getText().toString().trim();
            if (key.length() == 0) {
                AppNavigator.showToast(getActivity(), "请输入搜索内容");
                return;
            }
            searchKey = key;
            ChatCategory search = ChatCategory.createSearchItem();
            // contains and indexOf use equals, so the search tab is added once and later searches
            // reuse it.
            if (!categories.contains(search)) {
                addTab(search);
            }
            int id = categories.indexOf(search) + 1;
            // RadioGroup.check on the already checked id fires no change, so the new key would not
            // be searched; loadCategory is called directly in that case.
            if (categoryGroup.getCheckedRadioButtonId() == id) {
                loadCategory(search);
            } else {
                categoryGroup.check(id);
            }
        } else {
            // Every other click registered here, which is only tv_submit, opens the room creation
            // screen.
            AppNavigator.openChatCreate(getActivity(), -1, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatRoomInfo room = (ChatRoomInfo) adapter.getItem(position);
        // Only passwdFlag 1 asks for a password; any other value joins at once with a null
        // password.
        if (room.passwdFlag != 1) {
            joinRoom(room, null);
            return;
        }
        EditText pwdInput = new EditText(getActivity());
        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(getActivity())
                .setTitle("请输入聊天室密码")
                .setView(pwdInput)
                .setPositiveButton("进入", new JoinPwdClickListener(this, room, pwdInput))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Joins the room; ChatHomeCallback opens it once the join is granted.
     */
    final void joinRoom(ChatRoomInfo room, String password) {
        // Recorded before the request goes out, so it is already set when the answer comes.
        joiningRoom = room;
        ChatRoomManager.getInstance().joinRoom(room.chatId, password);
    }
}
