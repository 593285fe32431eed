/*
 * Calls the setup object's onImportFinished when run, the same step as the primary runnable.
 */
package common;

class SecondaryStepRunnable implements Runnable {

    final System_setup setup;

    SecondaryStepRunnable(System_setup setup) {
        this.setup = setup;
    }

    @Override
    public void run() {

        setup.onImportFinished();

    }
}
