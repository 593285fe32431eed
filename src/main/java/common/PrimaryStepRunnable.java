/*
 * Runs the setup object's onImportFinished step on whichever thread executes it.
 */
package common;

class PrimaryStepRunnable implements Runnable {

    final System_setup setup;

    PrimaryStepRunnable(System_setup setup) {
        this.setup = setup;
    }

    @Override
    public void run() {

        setup.onImportFinished();

    }
}
