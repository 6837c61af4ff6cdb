/*
 * Supplies the service-specific parts of a CatalogAdapter row. The amount line is the service's
 * duration put into the catalog_duration string. A tap goes to an optional listener, whose method
 * is named onSuccess.
 */
package com.elrevan.adapter;

import android.content.Context;

import com.elrevan.R;
import com.elrevan.model.Service;

import java.util.List;

/**
 * Service rows (name, code, duration, price) over the caller's list; a tap reports the service.
 */
public class ServiceAdapter extends CatalogAdapter<Service> {
    private OnServiceChoose onServiceChoose;

    public ServiceAdapter(List<Service> services) {
        super(services);
    }

    public void setOnServiceChoose(OnServiceChoose onServiceChoose) {
        this.onServiceChoose = onServiceChoose;
    }

    @Override
    protected String getAmount(Context context, Service service) {
        return context.getString(R.string.catalog_duration, service.getDuration());
    }

    /**
     * Taps are dropped while no listener is set.
     */
    @Override
    protected void onChoose(Service service) {
        if (onServiceChoose != null) onServiceChoose.onSuccess(service);
    }

    public interface OnServiceChoose {
        void onSuccess(Service service);
    }
}
