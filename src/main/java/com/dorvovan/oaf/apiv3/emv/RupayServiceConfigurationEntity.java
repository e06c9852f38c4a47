package com.dorvovan.oaf.apiv3.emv;

import java.util.List;

/**
 * A RuPay service (offline service data on the card): service ID (2 bytes), qualifier (5 bytes), service data,
 * the issuer PRM key and the acquirer PRM keys (one legacy, up to ten non-legacy).
 */
public class RupayServiceConfigurationEntity {
    private byte[] serviceId = new byte[2];
    private byte[] serviceQualifier = new byte[5];
    private byte[] serviceData = new byte[0];
    private byte[] pRMissKey = new byte[16];
    private RupayPRMAcqKeyLegacyEntity prmAcqKeyLegacyEntity;
    private List<RupayPRMAcqKeyNonLegacyEntity> prmAcqKeyNonLegacyEntities;

    public byte[] getServiceId() {
        return serviceId;
    }

    public void setServiceId(byte[] serviceId) {
        this.serviceId = serviceId;
    }

    public byte[] getServiceQualifier() {
        return serviceQualifier;
    }

    public void setServiceQualifier(byte[] serviceQualifier) {
        this.serviceQualifier = serviceQualifier;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    public void setServiceData(byte[] serviceData) {
        this.serviceData = serviceData;
    }

    public byte[] getPRMissKey() {
        return pRMissKey;
    }

    public void setPRMissKey(byte[] pRMissKey) {
        this.pRMissKey = pRMissKey;
    }

    public RupayPRMAcqKeyLegacyEntity getPrmAcqKeyLegacyEntity() {
        return prmAcqKeyLegacyEntity;
    }

    public void setPrmAcqKeyLegacyEntity(RupayPRMAcqKeyLegacyEntity prmAcqKeyLegacyEntity) {
        this.prmAcqKeyLegacyEntity = prmAcqKeyLegacyEntity;
    }

    public List<RupayPRMAcqKeyNonLegacyEntity> getPrmAcqKeyNonLegacyEntities() {
        return prmAcqKeyNonLegacyEntities;
    }

    public void setPrmAcqKeyNonLegacyEntities(List<RupayPRMAcqKeyNonLegacyEntity> prmAcqKeyNonLegacyEntities) {
        this.prmAcqKeyNonLegacyEntities = prmAcqKeyNonLegacyEntities;
    }
}
