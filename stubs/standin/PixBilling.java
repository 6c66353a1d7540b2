// Stand-in for the bank's API: the PixBilling family of paths (filled by the issue that brings its services in).
package standin;

public class PixBilling extends Service {
}
