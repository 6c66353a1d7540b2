// Stand-in for the bank's API: the Payments family of paths (filled by the issue that brings its services in).
package standin;

public class Payments extends Service {
}
