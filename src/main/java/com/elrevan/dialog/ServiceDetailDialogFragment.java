/*
 * Reuses CatalogDetailDialogFragment and supplies only the header text and an amount line showing
 * the service's duration. newInstance passes the new fragment and the service to withItem.
 */
package com.elrevan.dialog;

import com.elrevan.R;
import com.elrevan.model.CatalogItem;
import com.elrevan.model.Service;

/**
 * Full-screen, read-only detail of one service, passed in the arguments.
 */
public class ServiceDetailDialogFragment extends CatalogDetailDialogFragment {

    public static ServiceDetailDialogFragment newInstance(Service service) {
        return withItem(new ServiceDetailDialogFragment(), service);
    }

    @Override
    protected int header() {
        return R.string.service_detail;
    }

    @Override
    protected String amount(CatalogItem item) {
        // The cast holds because newInstance only passes a Service.
        return getString(R.string.catalog_duration, ((Service) item).getDuration());
    }
}
