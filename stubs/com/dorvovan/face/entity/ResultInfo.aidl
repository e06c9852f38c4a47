/* Stand-in for the result parcel of the face detection service. */
package com.dorvovan.face.entity;

parcelable ResultInfo;
