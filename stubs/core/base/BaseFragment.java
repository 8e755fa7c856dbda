// Stand-in for the maker's core library base fragment (core.base.BaseFragment): a plain Fragment.
package core.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
