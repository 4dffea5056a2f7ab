/*
 * Wraps a FragmentManager to put fragments into one container view and step back through its back
 * stack. The container id is shared state: showFragmentAt and replaceFragmentAt overwrite it,
 * while getCurrent, showFragment, replaceFragment and removeCurrent read it, so the latest call
 * decides which container the next one uses. The now flag makes the commit run before the call
 * returns.
 */
package app.navigation;

import app.base.BaseFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {
	private FragmentManager fragmentManager;
	private int containerId;

	private FragmentNavigator(FragmentManager fm) {
		this.fragmentManager = fm;
	}

	public static FragmentNavigator of(FragmentManager fragmentManager) {
		return new FragmentNavigator(fragmentManager);
	}

	private BaseFragment findFragmentIn(FragmentManager fm) {
		// Casts whatever sits in the container, so a fragment there that does not extend
		// BaseFragment throws ClassCastException.
		return (BaseFragment) fm.findFragmentById(containerId);
	}
	
	//public method

	public BaseFragment getCurrent() {
		return findFragmentIn(fragmentManager);
	}
	
	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	/**
	 * Unlike showFragmentAt the old fragment is replaced rather than hidden; a null fragment only
	 * updates the stored container id.
	 */
	public void replaceFragmentAt(int fragmentContainerId,Fragment newFragment,boolean addToBackStack,boolean now) {
		this.containerId = fragmentContainerId;
		if(newFragment != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if(addToBackStack)
				transaction.addToBackStack(null);
			transaction.replace(fragmentContainerId,newFragment)
			.commit();
			if(now) fragmentManager.executePendingTransactions();
		}
	}

	public void replaceFragment(Fragment fragment) {
		// Never adds a back-stack entry and always executes at once.
		replaceFragmentAt(containerId, fragment, false,true);
	}

	public void showFragment(Fragment fragment,boolean addToBackStack, boolean now) {
		showFragmentAt(containerId, fragment, addToBackStack, now);
	}
	
	public void removeCurrent() {
		// Zero means no container was ever set, so nothing is removed.
		if(containerId > 0) {
			fragmentManager.beginTransaction()
			.remove(getCurrent())
			.commit();
		}
	}

	public void showFragmentAt(int viewId, Fragment newFragment, boolean addToBackstack, boolean now) {
		this.containerId = viewId;
		if(newFragment != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if(addToBackstack) {
				transaction.addToBackStack(null);
			}
			// The current fragment is hidden, not removed, so it keeps its state and reappears
			// when a back-stacked transaction is popped.
			BaseFragment currentFragment = findFragmentIn(fragmentManager);
			if(currentFragment != null) {
				transaction.hide(currentFragment);
			}
			transaction.add(viewId, newFragment)
			.commit();
			if(now) fragmentManager.executePendingTransactions();
		}
	}
	
	public void clearBackStack() {
		// Pops inclusively, emptying the whole back stack
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Returns false when the back stack is empty, which lets BaseActivity fall back to the default
	 * back action.
	 */
	public boolean popBackStackIfAny() {
		boolean popped = false;
		if(fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
			// Runs the pop at once so the caller sees the new top fragment straight away, which
			// BaseActivity.onBackPressed relies on.
			fragmentManager.executePendingTransactions();
			popped = true;
		}
		return popped;
	}

}
