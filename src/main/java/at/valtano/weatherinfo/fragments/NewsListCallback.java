package at.valtano.weatherinfo.fragments;

import at.valtano.weatherinfo.DataCallback;
import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.pager.EventListAdapter;

import java.util.List;

final class NewsListCallback implements DataCallback {
    final NewsListFragment owner;

    NewsListCallback(NewsListFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        List resultList = (List) result;
        // Does nothing when the result is null or owner.getActivity() returns null, so the adapter is left
        // as it was.
        if (resultList != null && owner.getActivity() != null) {
            EventListAdapter adapter = new EventListAdapter(owner.getActivity(), LayoutIds.newsListItem, resultList);
            owner.setListAdapter(adapter);
        }
    }
}
