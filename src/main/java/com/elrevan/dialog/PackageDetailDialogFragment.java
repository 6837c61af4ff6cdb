/*
 * Specialises the catalog detail dialog for a Package: newInstance stores it through withItem,
 * header names the screen, and amount formats the package quantity with catalog_sessions.
 */
package com.elrevan.dialog;

import com.elrevan.R;
import com.elrevan.model.CatalogItem;
import com.elrevan.model.Package;

/**
 * Full-screen, read-only detail of one package, passed in the arguments.
 */
public class PackageDetailDialogFragment extends CatalogDetailDialogFragment {

    public static PackageDetailDialogFragment newInstance(Package packageItem) {
        return withItem(new PackageDetailDialogFragment(), packageItem);
    }

    @Override
    protected int header() {
        return R.string.package_detail;
    }

    @Override
    protected String amount(CatalogItem item) {
        // The cast holds because newInstance only ever stores a Package.
        return getString(R.string.catalog_sessions, ((Package) item).getQuantity());
    }
}
