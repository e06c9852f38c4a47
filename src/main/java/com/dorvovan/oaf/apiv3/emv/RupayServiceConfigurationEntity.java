package com.dorvovan.oaf.apiv3.emv;

public class RupayServiceConfigurationEntity {
    private Object pRMissKey;
    private Object prmAcqKeyLegacyEntity;
    private Object prmAcqKeyNonLegacyEntities;
    private Object serviceData;
    private byte[] serviceId;
    private Object serviceQualifier;

    public Object getPRMissKey() {
        return pRMissKey;
    }

    public Object getPrmAcqKeyLegacyEntity() {
        return prmAcqKeyLegacyEntity;
    }

    public Object getPrmAcqKeyNonLegacyEntities() {
        return prmAcqKeyNonLegacyEntities;
    }

    public Object getServiceData() {
        return serviceData;
    }

    public byte[] getServiceId() {
        return serviceId;
    }

    public Object getServiceQualifier() {
        return serviceQualifier;
    }
}
