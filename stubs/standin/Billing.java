// Stand-in for the bank's API: the Billing family of paths (filled by the issue that brings its services in).
package standin;

public class Billing extends Service {
}
