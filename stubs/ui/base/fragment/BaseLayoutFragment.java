// Stand-in for the maker's UI library base fragment (ui.base.fragment.BaseLayoutFragment):
// inflates getLayoutId(), then runs initViews, bindListeners and loadData; releaseViews when the
// view goes.
package ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseLayoutFragment extends Fragment {

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
        loadData();
    }

    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    public void loadData() {
    }

    public void releaseViews() {
    }
}
