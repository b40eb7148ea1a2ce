/*
 * JPA static metamodel for ContainerBackupStorageVO that exposes endpointUuid for type-safe
 * criteria queries; no id attribute is declared.
 */
package org.fenlario.container.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.backup.BackupStorageVO_;

@StaticMetamodel(ContainerBackupStorageVO.class)
public class ContainerBackupStorageVO_ extends BackupStorageVO_ {
    public static volatile SingularAttribute<ContainerBackupStorageVO, String> endpointUuid;
}
