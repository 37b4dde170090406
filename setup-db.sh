#!/usr/bin/env bash
# Creates the two databases on this machine's MariaDB afresh and loads schema and seed rows.
set -euo pipefail
cd "$(dirname "$0")/src/main/resources/sql"
mariadb -e "DROP DATABASE IF EXISTS erp; DROP DATABASE IF EXISTS payroll;
  CREATE DATABASE erp CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
  CREATE DATABASE payroll CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;"
mariadb erp < schema.sql
mariadb erp < seed.sql
mariadb payroll < payroll.sql
