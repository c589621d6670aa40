// Stand-in for the app's server (stubs/server): keeps it running from the command line until the
// build is stopped (or for -Dstandin.seconds=N). Named StartApp* so plain `mvn test` skips it:
//   mvn -B -o -pl app -am test -Dtest=StartAppServer -Dsurefire.failIfNoSpecifiedTests=false -Dstandin.port=8080
// then point the app at the printed address with -Dserver.url=<address>.
package it.melvaro.product.standin;

import org.junit.Test;

public class StartAppServer {
    @Test
    public void serve() throws InterruptedException {
        StandInServer server = new StandInServer().port(Integer.getInteger("standin.port", 8080));
        System.out.println("Stand-in server: " + server.start());
        try {
            long seconds = Long.getLong("standin.seconds", 0L);
            if (seconds > 0) Thread.sleep(seconds * 1000);
            else Thread.currentThread().join();
        } finally {
            server.stop();
        }
    }
}
