-- The tables that com.netease.wap.common.util.FooterUtil reads.
CREATE DATABASE IF NOT EXISTS wapservices DEFAULT CHARACTER SET gbk;

CREATE TABLE IF NOT EXISTS wapservices.coTypeIDlist (
  coTypeID VARCHAR(64) NOT NULL PRIMARY KEY,
  returnURL VARCHAR(255),
  returnName VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS wapservices.ID2URL (
  serviceID VARCHAR(32) NOT NULL PRIMARY KEY,
  indexURL VARCHAR(255)
);

CREATE DATABASE IF NOT EXISTS cross_system DEFAULT CHARACTER SET gbk;

CREATE TABLE IF NOT EXISTS cross_system.cross_message (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type VARCHAR(32),
  status VARCHAR(8),
  src_msgprop VARCHAR(16),
  dest_msgprop VARCHAR(16),
  message TEXT,
  wapin_img VARCHAR(255),
  wapin_sensitive VARCHAR(8)
);
