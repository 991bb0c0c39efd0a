CREATE TABLE IF NOT EXISTS perfsalesbonus (
  psb_index_no VARCHAR(32) NOT NULL PRIMARY KEY,
  psb_emp_distinct_no VARCHAR(32),
  psb_emp_hall_no VARCHAR(32),
  psb_performance_money DECIMAL(14,2),
  psb_bonus_calc CHAR(1),
  psb_fixed_royalty DECIMAL(8,4),
  psb_bonus DECIMAL(14,2),
  psb_sale_date DATE,
  psb_performance VARCHAR(6),
  psb_return_date DATE,
  psb_return_money DECIMAL(14,2)
);

CREATE TABLE IF NOT EXISTS employee (
  emp_distinct_no VARCHAR(32) NOT NULL PRIMARY KEY,
  emp_join_date DATE,
  emp_additional15 VARCHAR(20)
);
