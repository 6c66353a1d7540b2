// Stand-in for the bank's API: the SlipsTaxesReceipts family of paths (filled by the issue that brings its services in).
package standin;

public class SlipsTaxesReceipts extends Service {
}
