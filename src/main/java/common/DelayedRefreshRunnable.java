/*
 * Runnable that, when run, calls onLoadFinished on its System_setup2.
 */
package common;

class DelayedRefreshRunnable implements Runnable
{
	final System_setup2 setup;
	
	DelayedRefreshRunnable(final System_setup2 setup) {
		this.setup = setup;
	}
	
	public void run() {
		this.setup.onLoadFinished();
	}
}
