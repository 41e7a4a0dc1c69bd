package com.gardanex.ingenium.gurukulclasses.Fragment;

import androidx.fragment.app.Fragment;

/**
 * Parent of the app's fragments.
 */
public class BaseFragment extends Fragment {
}
