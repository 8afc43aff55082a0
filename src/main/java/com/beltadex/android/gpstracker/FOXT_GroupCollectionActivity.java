package com.beltadex.android.gpstracker;

/**
 * Bare for now: group list (dashboard menu action_all_groups). Written whole under its own issue.
 */
public class FOXT_GroupCollectionActivity extends BaseActivity {
}
