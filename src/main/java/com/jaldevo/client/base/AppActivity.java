package com.jaldevo.client.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaldevo.client.R;

/**
 * Hosts a stack of {@link BaseFragment} pages, starting with getFirstFragment(). Each page
 * replaces the one below it, so a page that comes back on top builds its view again.
 */
public abstract class AppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The pages bring their own bar, so the shared layout's header stays hidden.
        View header = findViewById(R.id.header_layout);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            addFragment(getFirstFragment());
        }
    }

    protected abstract BaseFragment getFirstFragment();

    public void addFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void removeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        removeFragment();
    }
}
