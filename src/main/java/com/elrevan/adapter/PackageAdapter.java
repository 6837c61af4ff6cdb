/*
 * Supplies the package-specific parts of a CatalogAdapter row. The amount line is the package's
 * use count put into the catalog_sessions string. A tap goes to an optional listener that can be
 * set after construction.
 */
package com.elrevan.adapter;

import android.content.Context;

import com.elrevan.R;
import com.elrevan.model.Package;

import java.util.List;

/**
 * Package rows (name, code, number of uses, price) over the caller's list; a tap reports the package.
 */
public class PackageAdapter extends CatalogAdapter<Package> {
    private OnPackageChoose onPackageChoose;

    public PackageAdapter(List<Package> packages) {
        super(packages);
    }

    public void setOnPackageChoose(OnPackageChoose onPackageChoose) {
        this.onPackageChoose = onPackageChoose;
    }

    @Override
    protected String getAmount(Context context, Package packageChoose) {
        return context.getString(R.string.catalog_sessions, packageChoose.getQuantity());
    }

    /**
     * A tap is ignored until setOnPackageChoose has been given a non-null listener.
     */
    @Override
    protected void onChoose(Package packageChoose) {
        if (onPackageChoose != null) onPackageChoose.onChoose(packageChoose);
    }

    public interface OnPackageChoose {
        void onChoose(Package packageChoose);
    }
}
