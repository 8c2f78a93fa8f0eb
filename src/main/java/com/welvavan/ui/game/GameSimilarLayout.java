/*
 * Embeds a list of similar games in an InnerListView, with items shared with
 * SimilarGameItemAdapter. Row clicks go to a GameSimilarItemClickListener that holds this layout.
 * The static openGame opens the app for the tapped row.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.game.GameAppInfo;
import com.welvavan.ui.itemadapter.game.SimilarGameItemAdapter;
import com.welvavan.widget.listview.InnerListView;

import java.util.ArrayList;

public class GameSimilarLayout extends LinearLayout {

    InnerListView listView;
    SimilarGameItemAdapter adapter;
    ArrayList<Object> items = new ArrayList<>();

    static void openGame(GameSimilarLayout layout, AdapterView view, View itemView, int position, long id) {
        // position indexes items directly, so each entry must be a GameAppInfo. The tag
        // "recommend_0" is passed along with the app id.
        GameAppInfo item = (GameAppInfo) layout.items.get(position);
        AppNavigator.openResourceWithTongji(layout.getContext(), item.getAppID(), "recommend_0");
    }

    public GameSimilarLayout(Context context) {

        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_game_similar, this);

        listView = (InnerListView) findViewById(R.id.listViewData);
        adapter = new SimilarGameItemAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GameSimilarItemClickListener(this));
    }
}
