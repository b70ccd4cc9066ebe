package com.cytetro.headlight.adapters;

/**
 * Told which row of an ItemAdapter was tapped.
 */
public interface OnItemClickListener {
    void OnItemClick(int position);
}
