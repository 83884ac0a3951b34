/*
 * Main screen with bottom-navigation tabs. initFragment builds the three tab fragments once,
 * places the home one in the container and wires the navigation listener. A tap then runs
 * switchFragment, which swaps the container's fragment and refreshes the action-bar title from
 * mFragmentIndex.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.base.app.R;
import com.base.app.fragment.FavFragment;
import com.base.app.fragment.MainFragment;
import com.base.app.fragment.MyFragment;

/**
 * Hosts three tabs in R.id.mainview. mFragments index 0 is home, 1 is favourites and 2 is mine;
 * this matches both the navigation ids and setTitle.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Empty until initFragment fills it, so switchFragment must not run before onCreate has called
     * initFragment.
     */
    private Fragment[] mFragments=new Fragment[0];
    private int mFragmentIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initFragment();
        // This runs after initFragment because that method resets mFragmentIndex to 0, which the
        // title is derived from.
        setTitle();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * The title follows mFragmentIndex; any index other than 1 or 2 gets the home title. The font
     * tag renders it black. This needs a non-null support action bar.
     */
    void setTitle(){
        ActionBar pActionBar=getSupportActionBar();
        String title="首页";
        if(mFragmentIndex==1){title="喜欢";}
        else if(mFragmentIndex==2){
            title="我的";
        }
        pActionBar.setTitle(Html.fromHtml("<font color=\"#000000\">" + title + "</font>"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mFragmentIndex==0){
        }
    }




    /**
     * Returning true marks the tapped item as selected; an unknown id returns false and leaves the
     * selection unchanged. Each handled tap also rebuilds the options menu.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_main:
                    switchFragment(0);
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_fav:
                    switchFragment(1);
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_my:
                    switchFragment(2);
                    supportInvalidateOptionsMenu();
                    return true;
            }
            return false;
        }
    };


    /**
     * Tapping the current tab returns early, so nothing is replaced. replace detaches the shown
     * fragment, but its instance stays in mFragments and is reused on return, while its view is
     * rebuilt.
     */
    private void switchFragment(int i){
        if(i==mFragmentIndex){return;}
        mFragmentIndex=i;
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainview,mFragments[mFragmentIndex]);
        transaction.commit();
        setTitle();
    }


    private  void  initFragment(){
        MainFragment F1=new MainFragment();
        FavFragment F2=new FavFragment();
        MyFragment mF3 =new MyFragment();
        mFragments=new Fragment[]{F1,F2,mF3};
        mFragmentIndex=0;

        getSupportFragmentManager().beginTransaction()
            .replace(R.id.mainview,F1)
            .show(F1)
            .commit();

        BottomNavigationView navView = findViewById(R.id.navigation);

        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Returns true with no items added, so the menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){

        }
        return true;
    }

}
