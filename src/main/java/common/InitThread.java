package common;

class InitThread extends Thread {

    final System_setup setup;

    InitThread(System_setup setup) {
        super();
        this.setup = setup;
    }

    @Override
    public void run() {

        // Runs off the UI thread; loadTask is posted only after copying returns.
        setup.copyBackupData();
        // hand the follow-up work back to the UI thread
        setup.handler.post(setup.loadTask);

    }
}
