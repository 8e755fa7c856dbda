// Stand-in for the maker's page SDK interface (sdk.core.page.PageClassProvider): a screen names
// its own class.
package sdk.core.page;

public interface PageClassProvider {
    Class<?> getPageClass();
}
